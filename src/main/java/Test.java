/*
 * Shows a Hello World form when the MIDlet starts, prints the text, some int casts and the
 * quotient of every pair of longs to standard output, and starts a Timer whose Task prints
 * repeatedly. pauseApp and destroyApp cancel that Timer; startApp builds a new one each time,
 * since a cancelled Timer cannot schedule again.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class Test extends MIDlet{
    private Form form;
    private Display display;
    private Timer timer;
    public void startApp(){
        form = new Form("Hello World");

        String text = "Hello World!!!!!!!";
        form.append(text);
        display = Display.getDisplay(this);
        display.setCurrent(form);
        System.out.println(text);
        (timer = new Timer()).schedule(new Task(this), 10000, 1000);
        int i = 1439479237;
        int j = -439479244;

        System.out.println(i);
        System.out.println(j);
        // Keeps the low 8 bits: 1439479237 mod 256 is 197, printed as -59.
        System.out.println((byte)i);
        System.out.println((byte)j);
        System.out.println((short)i);
        System.out.println((short)j);
        System.out.println((long)i);
        System.out.println((long)j);
        System.out.println(-400L);
        System.out.println(-79749374979795L);


        long longs[] = {79749374979795L, 34892994997439L, 54L, -22L, -54799325452L};

        for(int first = 0; first < longs.length; first++){
            for(int second = 0; second < longs.length; second++){
                // No element is zero, so division never throws; quotients truncate toward zero, so
                // 54 / -22 prints -2.
                System.out.print(first); System.out.print(" x "); System.out.print(second); System.out.print(": ");System.out.println(longs[first] / longs[second]);
            }
        }
    }
    public void ff(byte[] bytes){

    }
    public void pauseApp() {
        timer.cancel();
    }
    public void destroyApp(boolean unconditional) {
        timer.cancel();
        notifyDestroyed();
    }
    static class Task extends TimerTask{
        private final Test test;

        Task(Test test){
            this.test = test;
        }

        @Override
        public void run() {
            try {
                System.out.println("Task!");
                // Holds the single timer thread for 5 s, delaying later runs well past the 1 s
                // period.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }

        }
    }
}
