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
     * Sets the entering and leaving slides, then shows the neighbouring movie.
     */
    public final void actionPerformed(ActionEvent event) {
        SlideAnimation outgoing = SlideAnimation.create(0, !this.forward, 500);
        SlideAnimation incoming = SlideAnimation.create(0, this.forward, 500);
        MovieBrowserScreen.getMoviePanel(this.screen).setEnterAnimation(incoming);
        MovieBrowserScreen.getMoviePanel(this.screen).setExitAnimation(outgoing);

        int index;
        // Linear search for the selected title; if it is absent, index ends at order.length.
        for(index = 0; index < MovieBrowserScreen.getCatalog(this.screen).order.length && !MovieBrowserScreen.getCatalog(this.screen).order[index].equals(MovieBrowserScreen.getSelectedTitle(this.screen)); ++index) {
            ;
        }

        // Adding the length keeps the result non-negative: 5 titles, index 0, step -1 gives (0 - 1
        // + 5) % 5 = 4. order must not be empty.
        index = (index + this.step + MovieBrowserScreen.getCatalog(this.screen).order.length) % MovieBrowserScreen.getCatalog(this.screen).order.length;
        MovieBrowserScreen.openMovie(this.screen, (Movie)MovieBrowserScreen.getCatalog(this.screen).items.get(MovieBrowserScreen.getCatalog(this.screen).order[index]), "tranr");
    }
}
