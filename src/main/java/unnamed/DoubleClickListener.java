package unnamed;

/**
 * Pointer drag on the film page. A drag further than minCellHeight from the press steps once: to
 * the previous film when dragged right, to the next when dragged left. One press steps once.
 */
final class DoubleClickListener implements ActionHandler {

    private final MovieBrowserScreen screen;

    DoubleClickListener(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        if (MovieBrowserScreen.isEnabled(this.screen)) {
            if (event.getTime() - MovieBrowserScreen.getLastAction(this.screen) > GameBase.minCellHeight) {
                MovieBrowserScreen.setEnabled(this.screen, false);
                (new FocusCycleListener(this.screen, false)).actionPerformed(event);
                return;
            }

            if (MovieBrowserScreen.getLastAction(this.screen) - event.getTime() > GameBase.minCellHeight) {
                MovieBrowserScreen.setEnabled(this.screen, false);
                (new FocusCycleListener(this.screen, true)).actionPerformed(event);
            }
        }
    }
}
