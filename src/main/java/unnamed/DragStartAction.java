package unnamed;

/**
 * Pointer press on the film page: arms the drag and keeps the press position for
 * FilmDragListener to compare against.
 */
final class DragStartAction implements ActionHandler {

    private final MovieBrowserScreen screen;

    DragStartAction(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        MovieBrowserScreen.setDragArmed(this.screen, true);
        MovieBrowserScreen.setPressX(this.screen, event.getX());
    }
}
