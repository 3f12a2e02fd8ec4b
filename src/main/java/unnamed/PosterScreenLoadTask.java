package unnamed;

/**
 * Puts the film's poster on the full-screen poster screen, from the same "RMSMovPost" slot as the
 * film page.
 */
final class PosterScreenLoadTask implements Runnable {

    private final MovieBrowserScreen screen;
    private final Movie movie;
    private final Screen posterScreen;
    private final Button posterButton;

    PosterScreenLoadTask(MovieBrowserScreen screen, Movie movie, Screen posterScreen, Button posterButton) {
        this.screen = screen;
        this.movie = movie;
        this.posterScreen = posterScreen;
        this.posterButton = posterButton;
    }

    public final void run() {
        this.posterButton.setIcon(MovieBrowserScreen.loadPoster(this.screen, this.movie.token, PosterLoadTask.posterSlot(this.screen, this.movie), true));
        this.posterScreen.revalidate();
    }
}
