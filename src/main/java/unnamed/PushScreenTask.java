package unnamed;

/**
 * Shows a screen from the UI queue (GameBase.pushScreen).
 */
public class PushScreenTask implements Runnable {
    private final Screen screen;

    public PushScreenTask(Screen screen) {
        this.screen = screen;
    }

    public void run() {
        GameBase.showScreen(screen);
    }
}
