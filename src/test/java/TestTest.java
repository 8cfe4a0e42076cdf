/*
 * Runs a MIDlet class named Test inside a headless emulator in the same JVM and checks it through
 * captured standard output and the emulator's display. Output is redirected once, before the
 * emulator starts, and each test polls that shared buffer until expected text appears or a timeout
 * passes. Name ordering makes the tests run in sequence against the one MIDlet started in setup,
 * with the exit test last.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestTest {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static long started;

    @BeforeClass
    public static void startInHost() {
        // Autoflush pushes each println into the buffer at once, and this must come before
        // Headless.main so startup output is captured.
        System.setOut(new PrintStream(out, true));
        // Baseline for the timer test, so its elapsed time includes emulator startup.
        started = System.currentTimeMillis();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Test"});
    }

    private static void waitFor(BooleanSupplier done, long waitMillis) throws InterruptedException {
        // Polls every 100 ms and returns quietly on timeout, so callers must assert on the result
        // themselves.
        for (long end = System.currentTimeMillis() + waitMillis; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
    }

    private static String printed(String text, long waitMillis) throws InterruptedException {
        waitFor(() -> out.toString().contains(text), waitMillis);
        // Returns the whole buffer, so asserts can match lines printed earlier than the awaited
        // text.
        return out.toString();
    }

    @org.junit.Test
    public void test1Start() throws InterruptedException {
        assertTrue(printed("Hello World!!!!!!!\n", 5000).contains("Hello World!!!!!!!\n"));
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        // The screen may not be set yet when the greeting is printed.
        waitFor(() -> display.getCurrent() != null, 5000);
        Form form = (Form) display.getCurrent();
        assertEquals("Hello World", form.getTitle());
        assertEquals("Hello World!!!!!!!", ((StringItem) form.get(0)).getText());
    }

    @org.junit.Test
    public void test2Conversions() throws InterruptedException {
        // "1 x 0" is only a wait marker; the asserted numbers may appear anywhere in the buffer.
        assertTrue(printed("1 x 0", 5000).contains("\n-59\n52\n-19003\n5172\n"));
    }

    @org.junit.Test
    public void test3DivisionTable() throws InterruptedException {
        String table = printed("4 x 4: 1\n", 5000);
        assertTrue(table.contains("\n3 x 2: 0\n"));
        assertTrue(table.contains("\n4 x 3: 2490878429\n"));
    }

    @org.junit.Test
    public void test4Timer() throws InterruptedException {
        assertTrue(printed("Task!", 15000).contains("Task!"));
        long after = System.currentTimeMillis() - started;
        // The task must fire between 9 and 13 seconds after setup began.
        assertTrue(after > 9000 && after < 13000);
    }

    @org.junit.Test
    public void test5Exit() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        ((Test) midlet).destroyApp(true);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
