package unnamed;

/**
 * A "Playing in" button of the film page: opens the theater it names.
 */
final class OpenTheaterAction implements ActionHandler {

    private final MovieBrowserScreen screen;
    private final String theater;

    OpenTheaterAction(MovieBrowserScreen screen, String theater) {
        this.screen = screen;
        this.theater = theater;
    }

    public final void actionPerformed(ActionEvent event) {
        MovieBrowserScreen.openTheater(this.screen, (TheaterInfo) MovieBrowserScreen.getCatalog(this.screen).groups.get(this.theater));
    }
}
