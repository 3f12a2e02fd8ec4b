package unnamed;

/**
 * Pointer release on the film page: disarms the drag until the next press.
 */
final class ClearFlagAction implements ActionHandler {

    private final MovieBrowserScreen screen;

    ClearFlagAction(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        MovieBrowserScreen.setEnabled(this.screen, false);
    }
}
