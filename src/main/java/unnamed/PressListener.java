/*
 * On a press, it arms dragging on the location screen and stores the press x, which
 * GestureListener compares against later.
 */
package unnamed;

final class PressListener implements ActionHandler {

    private final LocationListScreen screen;

    PressListener(LocationListScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        this.screen.dragArmed = true;
        this.screen.pressX = event.getX();
    }
}
