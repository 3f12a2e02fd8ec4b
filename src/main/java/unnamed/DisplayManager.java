package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * The display: one UI thread that runs posted Runnables in order and paints the current Screen
 * when a repaint was asked for. Device events (keys, pointer, size, show) arrive from the
 * platform controller as Runnables on the same queue and go to the current Screen's hooks.
 */
public class DisplayManager implements Runnable {
    private static DisplayManager instance;

    private final Vector queue = new Vector();
    private final GraphicsAdapter adapter = new GraphicsAdapter();
    private ScreenController impl;
    private volatile Thread uiThread;
    private volatile Screen current;
    private boolean repaintPending;
    private boolean painting;
    private volatile boolean loggedIn;
    private long pausedUntil;

    public static void init(MIDlet midlet) {
        DisplayManager dm = getInstance();
        synchronized (dm) {
            if (dm.uiThread != null) {
                return;
            }
            dm.impl = ServiceLocator.getInstance().createImplementation();
            dm.impl.init(midlet);
            dm.uiThread = new Thread(dm, "UI");
            dm.uiThread.start();
        }
    }

    public static synchronized DisplayManager getInstance() {
        if (instance == null) {
            instance = new DisplayManager();
        }
        return instance;
    }

    /** The platform controller (null before init). */
    public ScreenController getImplementation() {
        return impl;
    }

    public GraphicsAdapter getGraphicsAdapter() {
        return adapter;
    }

    // ---- the queue

    public void post(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notifyAll();
        }
    }

    public boolean isUiThread() {
        return Thread.currentThread() == uiThread;
    }

    /** Stops painting for the given time (queued Runnables still run). */
    public void pause(long millis) {
        pausedUntil = System.currentTimeMillis() + millis;
    }

    public void run() {
        while (true) {
            step(50);
        }
    }

    /** Runs one queued Runnable, or paints when asked and the queue is empty, or waits up to waitMillis. */
    private void step(long waitMillis) {
        Runnable r = null;
        boolean paint = false;
        synchronized (queue) {
            long hold = pausedUntil - System.currentTimeMillis();
            if (queue.isEmpty() && (!repaintPending || hold > 0)) {
                try {
                    queue.wait(Math.max(1, repaintPending ? Math.min(hold, waitMillis) : waitMillis));
                } catch (InterruptedException e) {
                }
            }
            if (!queue.isEmpty()) {
                r = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
            } else if (repaintPending && System.currentTimeMillis() >= pausedUntil) {
                repaintPending = false;
                paint = true;
            }
        }
        try {
            if (r != null) {
                r.run();
            } else if (paint) {
                paintNow();
            } else if (current != null && current.animate()) {
                repaint();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void paintNow() {
        Screen s = current;
        if (s == null || impl == null) {
            return;
        }
        if (!impl.isShown()) {
            // the device does not show the surface yet: try again shortly
            pausedUntil = Math.max(pausedUntil, System.currentTimeMillis() + 50);
            repaint();
            return;
        }
        painting = true;
        try {
            s.draw(new GraphicsContext(impl.getGraphics()));
        } finally {
            painting = false;
        }
        impl.flushGraphics();
    }

    /** Asks for the current screen to be painted (requests made while it paints are dropped). */
    public void repaint() {
        if (painting && isUiThread()) {
            return;
        }
        synchronized (queue) {
            repaintPending = true;
            queue.notifyAll();
        }
    }

    // ---- the current screen

    public void setCurrent(final Screen s) {
        final Screen old = current;
        current = s;
        synchronized (this) {
            notifyAll();
        }
        Runnable change = new Runnable() {
            public void run() {
                if (old != null && old != s) {
                    old.handleHidden();
                }
                if (s != null && s == current) {
                    s.handleShown();
                }
                repaint();
            }
        };
        if (isUiThread()) {
            change.run();
        } else {
            post(change);
        }
    }

    public Screen getCurrent() {
        return current;
    }

    /**
     * Returns when s is no longer current or timeoutMillis (0 = none) passed. On the UI thread it
     * goes on running the queue and painting meanwhile.
     */
    public void waitUntilHidden(Screen s, long timeoutMillis) {
        long end = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : Long.MAX_VALUE;
        while (current == s) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return;
            }
            if (isUiThread()) {
                step(Math.min(50, left));
            } else {
                synchronized (this) {
                    if (current == s) {
                        try {
                            wait(Math.min(50, left));
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        }
    }

    // ---- the device

    public int getDisplayWidth() {
        return impl == null ? 240 : impl.getWidth();
    }

    public int getDisplayHeight() {
        return impl == null ? 320 : impl.getHeight();
    }

    public boolean isTouchMode() {
        return impl != null && impl.hasPointerEvents();
    }

    /** Whether the server answered the connect step's user-info request (the chat needs it). */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** How commands are shown (the app asks for 4, the one way there is): nothing to set. */
    public void setDisplayMode(int mode) {
    }

    /** MIDP game action: UP=1 LEFT=2 RIGHT=5 DOWN=6 FIRE=8, else 0 (digits, soft keys). */
    public int translateKey(int keyCode) {
        if (impl == null || (keyCode >= '0' && keyCode <= '9') || keyCode == '*' || keyCode == '#') {
            return 0;
        }
        int a = impl.getGameAction(keyCode);
        return a == Canvas.UP || a == Canvas.LEFT || a == Canvas.RIGHT || a == Canvas.DOWN || a == Canvas.FIRE ? a : 0;
    }

    // ---- native text editing

    /** Shows the native text box for target; its OK comes back through submitText. */
    public void editText(TextArea target, String title, String text, int maxSize, int constraints) {
        if (impl != null) {
            impl.editText(target, title, text, maxSize, constraints);
        }
    }

    public static void submitText(final Object target, final String text) {
        getInstance().post(new Runnable() {
            public void run() {
                ((TextArea) target).setText(text);
                getInstance().repaint();
            }
        });
    }

    // ---- device events, handed to the current screen on the UI thread

    private static final int KEY_PRESSED = 0, KEY_RELEASED = 1, POINTER_PRESSED = 2, POINTER_DRAGGED = 3,
            POINTER_RELEASED = 4, SIZE = 5, SHOWN = 6, HIDDEN = 7;

    private void event(final int kind, final int a, final int b) {
        post(new Runnable() {
            public void run() {
                Screen s = current;
                repaint();
                if (s == null) {
                    return;
                }
                switch (kind) {
                case KEY_PRESSED: s.onKeyPressed(a); break;
                case KEY_RELEASED: s.onKeyReleased(a); break;
                case POINTER_PRESSED: s.handlePointerPressed(a, b); break;
                case POINTER_DRAGGED: s.handlePointerDragged(a, b); break;
                case POINTER_RELEASED: s.handlePointerReleased(a, b); break;
                case SIZE: s.handleSizeChanged(a, b); break;
                case SHOWN: s.handleShown(); break;
                default: s.handleHidden();
                }
            }
        });
    }

    public void keyPressed(int keyCode) {
        event(KEY_PRESSED, keyCode, 0);
    }

    public void keyReleased(int keyCode) {
        event(KEY_RELEASED, keyCode, 0);
    }

    public void pointerPressed(int x, int y) {
        event(POINTER_PRESSED, x, y);
    }

    public void pointerDragged(int x, int y) {
        event(POINTER_DRAGGED, x, y);
    }

    public void pointerReleased(int x, int y) {
        event(POINTER_RELEASED, x, y);
    }

    public void sizeChanged(int w, int h) {
        event(SIZE, w, h);
    }

    public void shown(boolean shown) {
        event(shown ? SHOWN : HIDDEN, 0, 0);
    }
}
