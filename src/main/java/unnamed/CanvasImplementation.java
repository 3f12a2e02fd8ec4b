/*
 * Bridges the MIDP display to the toolkit. init must run first: it creates the GameCanvasView,
 * makes it full screen and sets it current on the midlet's Display, and every other instance
 * method goes through that canvas. The static on* relays pass canvas callbacks straight to the
 * DisplayManager singleton, ignoring owner. editText swaps a native TextBox in and blocks in the
 * canvas' run loop until the box is closed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Shows a GameCanvasView full screen, forwards its events to DisplayManager's queue, paints into
 * the canvas' graphics and edits text in a native TextBox.
 */
public class CanvasImplementation extends DisplayImplementation {
    /**
     * Static and set by init, so the last init call decides the Display every instance uses.
     */
    static Display display;
    /**
     * Both commands are shared by every text box that editText creates.
     */
    static final Command okCommand = new Command("OK", Command.OK, 1);
    static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    private static final Object lock = new Object();

    /** The text box being shown, null when none. */
    TextBox textBox;
    /** What the text box edits; handed back with its text. */
    Object textTarget;
    private GameCanvasView canvas;

    static Object getLock() {
        return lock;
    }

    static Canvas getCanvas(CanvasImplementation owner) {
        return owner.canvas;
    }

    public void init(MIDlet midlet) {
        display = Display.getDisplay(midlet);
        canvas = new GameCanvasView(this);
        canvas.setFullScreenMode(true);
        display.setCurrent(canvas);
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    public boolean hasPointerEvents() {
        return canvas.hasPointerEvents();
    }

    public int getGameAction(int keyCode) {
        try {
            // Canvas throws IllegalArgumentException for a key code that is not valid; 0 is
            // returned as "no game action".
            return canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public Object getGraphics() {
        Graphics g = canvas.getGraphics();
        // Cancels any translation left by earlier painting: a translation of (5, 10) is undone by
        // translate(-5, -10), so drawing starts at the canvas origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // Resets the clip to the whole canvas, since the Graphics may still carry a smaller clip.
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        return g;
    }

    public boolean isShown() {
        return canvas.isShown();
    }

    public void flushGraphics() {
        canvas.flushGraphics();
    }

    /**
     * Shows the native text box and waits (GameCanvasView.run) until OK or Cancel brings the
     * canvas back; OK hands the text to DisplayManager.submitText.
     */
    public void editText(Object target, String title, String text, int maxSize, int constraints) {
        TextBox box;
        try {
            box = new TextBox(title, text, maxSize, constraints);
        } catch (IllegalArgumentException e) {
            // TextBox rejects text that breaks the constraints or exceeds maxSize, so the box
            // opens empty with ANY constraints instead, and the given text is lost.
            box = new TextBox(title, "", maxSize, TextField.ANY);
        }
        box.addCommand(okCommand);
        box.addCommand(cancelCommand);
        box.setCommandListener(canvas);
        // textTarget and textBox are set before the box is made current, so they are in place
        // before the canvas, as command listener, can receive OK or Cancel.
        canvas.setRunning(false);
        textTarget = target;
        textBox = box;
        display.setCurrent(box);
        canvas.run();
    }

    static void onKeyPressed(CanvasImplementation owner, int keyCode) {
        DisplayManager.getInstance().keyPressed(keyCode);
    }

    static void onKeyReleased(CanvasImplementation owner, int keyCode) {
        DisplayManager.getInstance().keyReleased(keyCode);
    }

    static void onPointerPressed(CanvasImplementation owner, int x, int y) {
        DisplayManager.getInstance().pointerPressed(x, y);
    }

    static void onPointerDragged(CanvasImplementation owner, int x, int y) {
        DisplayManager.getInstance().pointerDragged(x, y);
    }

    static void onPointerReleased(CanvasImplementation owner, int x, int y) {
        DisplayManager.getInstance().pointerReleased(x, y);
    }

    static void onSizeChanged(CanvasImplementation owner, int w, int h) {
        DisplayManager.getInstance().sizeChanged(w, h);
    }

    static void onShow(CanvasImplementation owner) {
        DisplayManager.getInstance().shown(true);
    }

    static void onHide(CanvasImplementation owner) {
        DisplayManager.getInstance().shown(false);
    }
}
