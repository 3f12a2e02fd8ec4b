package unnamed;

/**
 * Shows the screen's status, then starts the music, ignoring failures. It asks the display manager
 * to pause for 1000, sleeps 3.5 s and hides the status again. Any exception ends the thread
 * silently.
 */
final class SplashThread extends Thread {
    private final AnimatedChatScreen screen;

    SplashThread(AnimatedChatScreen animatedChatScreen) {
        this.screen = animatedChatScreen;
    }

    @Override
    public final void run() {
        try {
            AnimatedChatScreen.setStatusHidden(this.screen, false);
            try {
                GameBase.music.start();
            } catch (Exception e) {
            }
            DisplayManager.getInstance().pause(1000);
            Thread.sleep(3500L);
            AnimatedChatScreen.setStatusHidden(this.screen, true);
        } catch (Exception e2) {
        }
    }
}
