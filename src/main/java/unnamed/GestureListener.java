package unnamed;

final class GestureListener implements ActionHandler {

    private final LocationListScreen screen;

    GestureListener(LocationListScreen screen) {
        this.screen = screen;
    }

    /**
     * Compares the event time with the value PressListener stored. A difference beyond
     * minCellHeight rotates once: false when later, true when earlier. It also clears loaded, so
     * one press rotates once.
     */
    public final void actionPerformed(ActionEvent event) {
        if(this.screen.loaded) {
            if(event.getTime() - this.screen.pendingIndex > GameBase.minCellHeight) {
                this.screen.loaded = false;
                (new RotateAction(this.screen, false)).actionPerformed(null);
                return;
            }

            if(this.screen.pendingIndex - event.getTime() > GameBase.minCellHeight) {
                this.screen.loaded = false;
                (new RotateAction(this.screen, true)).actionPerformed(null);
            }
        }

    }
}
