package unnamed;

/**
 * Pointer release on the film page: disarms the drag until the next press.
 */
final class DragEndAction implements ActionHandler {

    private final MovieBrowserScreen screen;

    DragEndAction(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        MovieBrowserScreen.setDragArmed(this.screen, false);
    }
}
