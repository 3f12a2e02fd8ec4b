package unnamed;

/**
 * Pointer drag on the film page. A drag further than dragThreshold from the press steps once: to
 * the previous film when dragged right, to the next when dragged left. One press steps once.
 */
final class FilmDragListener implements ActionHandler {

    private final MovieBrowserScreen screen;

    FilmDragListener(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        if (MovieBrowserScreen.isDragArmed(this.screen)) {
            if (event.getX() - MovieBrowserScreen.getPressX(this.screen) > GameBase.dragThreshold) {
                MovieBrowserScreen.setDragArmed(this.screen, false);
                (new FocusCycleListener(this.screen, false)).actionPerformed(event);
                return;
            }

            if (MovieBrowserScreen.getPressX(this.screen) - event.getX() > GameBase.dragThreshold) {
                MovieBrowserScreen.setDragArmed(this.screen, false);
                (new FocusCycleListener(this.screen, true)).actionPerformed(event);
            }
        }
    }
}
