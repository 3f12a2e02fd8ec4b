package unnamed;

final class FocusCycleListener implements ActionHandler {

    private boolean forward = true;
    private byte step;
    private final MovieBrowserScreen screen;

    /**
     * step is 1 when moving forward and -1 when moving backward.
     */
    public FocusCycleListener(MovieBrowserScreen screen, boolean forward) {
        this.screen = screen;
        this.step = 1;
        this.forward = forward;
        if(!forward) {
            this.step = -1;
        }

    }

    /**
     * Starts the incoming tween and queues the outgoing one, then shows the neighbouring movie.
     */
    public final void actionPerformed(ActionEvent event) {
        Tween outgoing = Tween.create(0, !this.forward, 500);
        Tween incoming = Tween.create(0, this.forward, 500);
        MovieBrowserScreen.getMoviePanel(this.screen).startTween(incoming);
        MovieBrowserScreen.getMoviePanel(this.screen).queueTween(outgoing);

        int index;
        // Linear search for the selected title; if it is absent, index ends at titles.length.
        for(index = 0; index < MovieBrowserScreen.getCatalog(this.screen).titles.length && !MovieBrowserScreen.getCatalog(this.screen).titles[index].equals(MovieBrowserScreen.getSelectedTitle(this.screen)); ++index) {
            ;
        }

        // Adding the length keeps the result non-negative: 5 titles, index 0, step -1 gives (0 - 1
        // + 5) % 5 = 4. titles must not be empty.
        index = (index + this.step + MovieBrowserScreen.getCatalog(this.screen).titles.length) % MovieBrowserScreen.getCatalog(this.screen).titles.length;
        MovieBrowserScreen.showMovieDelegate(this.screen, (ProfileSettings)MovieBrowserScreen.getCatalog(this.screen).movies.get(MovieBrowserScreen.getCatalog(this.screen).titles[index]), "tranr");
    }
}
