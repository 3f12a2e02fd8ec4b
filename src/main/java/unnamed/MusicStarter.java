package unnamed;

/**
 * Starts the background music once, off the UI thread. The player is made by GameBase's
 * constructor when no screen has made it yet; a phone that cannot play it stays silent.
 */
final class MusicStarter extends Thread {

    public final void run() {
        try {
            if (GameBase.music == null) {
                new GameBase();
            }
            GameBase.music.start();
        } catch (Exception e) {
        }
    }
}
