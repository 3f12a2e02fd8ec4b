package unnamed;

/**
 * The film page's poster button: opens the poster full screen.
 */
final class ShowPosterAction implements ActionHandler {

    private final MovieBrowserScreen screen;
    private final Movie movie;

    ShowPosterAction(MovieBrowserScreen screen, Movie movie) {
        this.screen = screen;
        this.movie = movie;
    }

    public final void actionPerformed(ActionEvent event) {
        GameBase.showScreen(MovieBrowserScreen.createPosterScreen(this.screen, this.movie));
    }
}
