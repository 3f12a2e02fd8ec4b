package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.AppMidlet;
import stub.StubServer;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator headless (system class loader, RMS in
 * memory, properties from midlet/app.jad) with the stub server on a free port of 127.0.0.1 as the
 * HTTP proxy, and drives it as a user would: keys, pointer clicks, waiting for screens.
 */
public final class AppHarness {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static StubServer server;

    private AppHarness() {
    }

    /** Starts the stub server and the app, and waits for the main menu. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = StubServer.start(0, new File("../src/main/resources"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", new File("app.jad").getAbsolutePath(), "app.AppMidlet"});
        waitFor("the main menu", 20000, () -> screen() instanceof ProgressTrackingForm);
    }

    /** Makes this phone's user a subscriber of the stub server: test code only. */
    public static void paid() {
        StubServer.subscribers.add(AppMidlet.appSettings.phoneNumber);
    }

    public static Screen screen() {
        return DisplayManager.getInstance().getCurrent();
    }

    /** Waits until everything posted to the UI queue so far has run. */
    public static void settle() {
        onUi(() -> { });
    }

    public static void waitFor(String what, long millis, BooleanSupplier check) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + describe(screen()));
            }
            Thread.sleep(50);
        }
        settle();
    }

    /** Runs r on the UI thread, as the app's own events run, and waits until it has run. */
    public static void onUi(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        DisplayManager.getInstance().post(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the main menu, as the app does, and waits for it. */
    public static void home() throws Exception {
        onUi(GameBase::showHome);
        menu();
    }

    /** Waits for the main menu. */
    public static void menu() throws Exception {
        waitFor("the main menu", 10000, () -> screen() instanceof ProgressTrackingForm);
    }

    /** Focuses the component (the screen scrolls to it) and presses fire, as a keypad user does. */
    public static void press(Component c) {
        onUi(c::requestFocus);
        key(FIRE);
    }

    /** Runs r off the UI thread (for calls that block on a dialog), returning at once. */
    public static void background(Runnable r) {
        new Thread(r).start();
    }

    public static void key(int keyCode) {
        DisplayManager.getInstance().keyPressed(keyCode);
        DisplayManager.getInstance().keyReleased(keyCode);
        settle();
    }

    public static void click(Component c) {
        int x = c.getAbsoluteX() + c.getWidth() / 2, y = c.getAbsoluteY() + c.getHeight() / 2;
        DisplayManager.getInstance().pointerPressed(x, y);
        DisplayManager.getInstance().pointerReleased(x, y);
        settle();
    }

    /** The first component of the given type on the current screen whose text contains text. */
    public static Component find(Class type, String text) {
        return find(screen(), type, text);
    }

    private static Component find(Component c, Class type, String text) {
        if (c == null) {
            return null;
        }
        if (type.isInstance(c) && (text == null || textOf(c).indexOf(text) >= 0)) {
            return c;
        }
        if (c instanceof Panel) {
            Panel p = (Panel) c;
            for (int i = 0; i < p.getCount(); i++) {
                Component found = find(p.getChild(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The components of a type on the current screen, in order. */
    public static Vector all(Class type) {
        Vector found = new Vector();
        collect(screen(), type, found);
        return found;
    }

    private static void collect(Component c, Class type, Vector found) {
        if (type.isInstance(c)) {
            found.addElement(c);
        }
        if (c instanceof Panel) {
            for (int i = 0; i < ((Panel) c).getCount(); i++) {
                collect(((Panel) c).getChild(i), type, found);
            }
        }
    }

    /** Waits until the screen shows text; returns what it shows. */
    public static String page(String shown) throws Exception {
        waitFor(shown, 10000, () -> describe(screen()).indexOf(shown) >= 0);
        return describe(screen());
    }

    /** Clicks the button holding text once it is there, and waits for a page showing shown. */
    public static String open(String button, String shown) throws Exception {
        waitFor(button, 10000, () -> find(Button.class, button) != null);
        click(find(Button.class, button));
        return page(shown);
    }

    /** Something a test does, that may throw. */
    public interface Action {
        void run() throws Exception;
    }

    /** What the action printed (the sms stand-in prints each message it sends). */
    public static String printed(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static String textOf(Component c) {
        String t = c instanceof TextLabel ? ((TextLabel) c).getText() : c instanceof TextArea ? ((TextArea) c).getText() : null;
        return t == null ? "" : t;
    }

    /** The screen's class, title and every text on it, for assertions and failure messages. */
    public static String describe(Component c) {
        StringBuffer b = new StringBuffer();
        if (c instanceof Screen) {
            b.append(c.getClass().getSimpleName()).append(" '").append(textOf(((Screen) c).getTitle())).append("': ");
        }
        collect(c, b);
        return b.toString();
    }

    private static void collect(Component c, StringBuffer b) {
        if (c == null) {
            return;
        }
        String t = textOf(c);
        if (t.length() > 0) {
            b.append('[').append(t).append(']');
        }
        if (c instanceof Panel) {
            Panel p = (Panel) c;
            for (int i = 0; i < p.getCount(); i++) {
                collect(p.getChild(i), b);
            }
        }
    }
}
