package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas that forwards key, pointer, size and visibility events to its
 * controller and handles the commands of the controller's text input.
 */
final class GameCanvasView extends GameCanvas implements Runnable, CommandListener {

    /**
     * Waits on the controller's lock until the flag is set.
     */
    public final void run() {
        // Waits in 50 ms slices, so the loop still exits if a notify is missed. It returns once
        // running is true.
        while (!running) {
            synchronized (CanvasImplementation.getLock()) {
                try {
                    CanvasImplementation.getLock().wait(50);
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    /**
     * Sets the flag and wakes up the waiting thread.
     */
    public final void setRunning(boolean running) {
        // The flag is written before the notify, so the woken thread's next loop check sees the
        // new value.
        this.running = running;
        synchronized (CanvasImplementation.getLock()) {
            CanvasImplementation.getLock().notify();
        }
    }

    /**
     * Text input command handler.
     */
    public final void commandAction(Command command, Displayable displayable) {
        // Only commands from the owner's current text box are handled; commands from other
        // displayables are ignored.
        if(displayable == owner.textBox) {
            // The canvas comes back for every command. Only the ok command submits the entered
            // text.
            CanvasImplementation.display.setCurrent(CanvasImplementation.getCanvas(owner));
            if(command == CanvasImplementation.okCommand) {
                DisplayManager.submitText(owner.textTarget, owner.textBox.getString());
            }
            // The text box is dropped on any command, then the thread waiting in run is released.
            owner.textBox = null;
            ((GameCanvasView) CanvasImplementation.getCanvas(owner)).setRunning(true);
        }
    }

    GameCanvasView(CanvasImplementation owner) {
        // With suppressKeyEvents false, key events still reach keyPressed and keyReleased.
        super(false);
        this.owner = owner;
    }

    /**
     * Returns the graphics object, fetching it only once.
     */
    public final Graphics getGraphics() {
        // Caches the first Graphics, so every later call returns the same object along with its
        // clip and color state.
        if(graphics == null) {
            graphics = super.getGraphics();
        }
        return graphics;
    }

    /**
     * Key event callback. Forwards the pressed key to the controller.
     */
    protected final void keyPressed(int keyCode) {
        CanvasImplementation.onKeyPressed(this.owner, keyCode);
    }

    /**
     * Key event callback. Forwards the released key to the controller.
     */
    protected final void keyReleased(int keyCode) {
        CanvasImplementation.onKeyReleased(this.owner, keyCode);
    }

    /**
     * Pointer event callback. Forwards the pointer event to the controller.
     */
    protected final void pointerDragged(int x, int y) {
        CanvasImplementation.onPointerDragged(this.owner, x, y);
    }

    /**
     * Pointer event callback. Forwards the pointer event to the controller.
     */
    protected final void pointerPressed(int x, int y) {
        CanvasImplementation.onPointerPressed(this.owner, x, y);
    }

    /**
     * Pointer event callback. Forwards the pointer event to the controller.
     */
    protected final void pointerReleased(int x, int y) {
        CanvasImplementation.onPointerReleased(this.owner, x, y);
    }

    /**
     * Size event callback. Forwards the new canvas size to the controller.
     */
    protected final void sizeChanged(int width, int height) {
        // Owner is null until the constructor assigns it; size events before that are dropped.
        if(this.owner != null) {
            CanvasImplementation.onSizeChanged(this.owner, width, height);
        }
    }

    /**
     * Hide notification callback. Forwards the event to the controller.
     */
    protected final void hideNotify() {
        CanvasImplementation.onHide(this.owner);
    }

    /**
     * Show notification callback. Forwards the event to the controller.
     */
    protected final void showNotify() {
        CanvasImplementation.onShow(this.owner);
    }

    private final CanvasImplementation owner;
    private boolean running;
    private Graphics graphics;
}
