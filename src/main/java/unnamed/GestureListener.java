package unnamed;

final class GestureListener implements ActionHandler {

    private final LocationListScreen screen;

    GestureListener(LocationListScreen screen) {
        this.screen = screen;
    }

    /**
     * Compares the event time with the value PressListener stored. A difference beyond
     * dragThreshold rotates once: false when later, true when earlier. It also clears dragArmed, so
     * one press rotates once.
     */
    public final void actionPerformed(ActionEvent event) {
        if(this.screen.dragArmed) {
            if(event.getX() - this.screen.pressX > GameBase.dragThreshold) {
                this.screen.dragArmed = false;
                (new RotateAction(this.screen, false)).actionPerformed(null);
                return;
            }

            if(this.screen.pressX - event.getX() > GameBase.dragThreshold) {
                this.screen.dragArmed = false;
                (new RotateAction(this.screen, true)).actionPerformed(null);
            }
        }

    }
}
