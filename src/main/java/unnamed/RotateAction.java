/*
 * Steps a location list screen to the previous or next location, wrapping at both ends, after
 * setting matching slide animations.
 */
package unnamed;

final class RotateAction implements ActionHandler {
            
    private boolean forward;
    private byte direction;
    private final LocationListScreen owner;

    /**
     * Forward steps by +1 and backward by -1; the first assignment to forward is always
     * overwritten.
     */
    public RotateAction(LocationListScreen owner, boolean forward) {

        this.owner = owner;
        this.forward = true;
        this.direction = 1;
        this.forward = forward;
        
        if(!forward) {
            this.direction = -1;
        }
    }

    public final void actionPerformed(ActionEvent e) {

        // Exit and enter slides use opposite flags.
        SlideAnimation exitAnim =
                SlideAnimation.create(0, !forward, 500);

        SlideAnimation enterAnim =
                SlideAnimation.create(0, forward, 500);

        owner.screen.setEnterAnimation(enterAnim);
        owner.screen.setExitAnimation(exitAnim);

        // wrap this around the list (negative-safe!)
        int newIndex = (owner.selectedIndex + direction + owner.locationNames.length) % owner.locationNames.length;
        // With 5 names at index 0 going back, (0 - 1 + 5) % 5 = 4.
        owner.showLocation(newIndex);
    }
}
