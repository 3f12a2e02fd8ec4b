package unnamed;

/**
 * Puts the film's poster on the film page's poster button. The poster is cached in
 * "RMSMovPost" at the slot of the film's place in the list (record ids start at 1).
 */
final class PosterLoadTask implements Runnable {

    private final MovieBrowserScreen screen;
    private final Movie movie;
    private final Button posterButton;

    PosterLoadTask(MovieBrowserScreen screen, Movie movie, Button posterButton) {
        this.screen = screen;
        this.movie = movie;
        this.posterButton = posterButton;
    }

    public final void run() {
        this.posterButton.setIcon(MovieBrowserScreen.loadPoster(this.screen, this.movie.token, posterSlot(this.screen, this.movie), true));
        this.posterButton.repaint();
    }

    /**
     * The film's place in the catalogue's order plus one; a title not in the order gets the slot
     * after the last.
     */
    static int posterSlot(MovieBrowserScreen screen, Movie movie) {
        String[] order = MovieBrowserScreen.getCatalog(screen).order;
        int index = 0;

        while (index < order.length && !order[index].equals(movie.title)) {
            index++;
        }

        return index + 1;
    }
}
