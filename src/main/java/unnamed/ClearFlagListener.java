package unnamed;

final class ClearFlagListener implements ActionHandler {

    private final LocationListScreen screen;

    ClearFlagListener(LocationListScreen screen) {
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event) {
        // Clears the dragArmed flag, so GestureListener ignores moves until the next press.
        this.screen.dragArmed = false;
    }
}
