package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * What DisplayManager needs from the platform: a drawing surface, its size, key translation and
 * native text editing. This base paints into an off-screen image of 240x320 with no keys or
 * pointer (no device); CanvasImplementation is the one on a real GameCanvas.
 */
public class ScreenController {
    private Image buffer;

    /** Takes over the MIDlet's display. */
    public void init(MIDlet midlet) {
        buffer = Image.createImage(240, 320);
    }

    public int getWidth() {
        return buffer == null ? 240 : buffer.getWidth();
    }

    public int getHeight() {
        return buffer == null ? 320 : buffer.getHeight();
    }

    public boolean hasPointerEvents() {
        return false;
    }

    /** MIDP game action of a key code (Canvas.UP = 1 ...), 0 when it has none. */
    public int getGameAction(int keyCode) {
        return 0;
    }

    /** The lcdui Graphics to paint a frame into, clip reset to the whole surface. */
    public Object getGraphics() {
        if (buffer == null) {
            init(null);
        }
        Graphics g = buffer.getGraphics();
        g.setClip(0, 0, getWidth(), getHeight());
        return g;
    }

    /** Whether the surface is on the device's display (painting before that is lost). */
    public boolean isShown() {
        return true;
    }

    /** Shows what was painted since getGraphics. */
    public void flushGraphics() {
    }

    /** Edits text natively; without a device the text stays as it is. */
    public void editText(Object target, String title, String text, int maxSize, int constraints) {
    }

    public ScreenController getStorage() {
        return this;
    }

    /** Nothing to save here: the painted surface is not kept. */
    public void saveData(String name) {
    }

    public void flush() {
        flushGraphics();
    }
}
