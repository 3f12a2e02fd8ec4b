package unnamed;

import javax.microedition.lcdui.Canvas;

final class ProgressTrackingForm extends AnimatedChatScreen {

    private final MainMenu menu;

    ProgressTrackingForm(MainMenu menu) {
        this.menu = menu;
    }

    public final void onKeyPressed(int keyCode) {
        super.onKeyPressed(keyCode);
        // The fire key sets the menu's fire-held flag and repaints; any key release
        // clears the flag.
        if(DisplayManager.getInstance().translateKey(keyCode) == Canvas.FIRE) {
            MainMenu.setFireHeld(this.menu, true);
            this.repaint();
        }

    }

    public final void onKeyReleased(int keyCode) {
        super.onKeyReleased(keyCode);
        MainMenu.setFireHeld(this.menu, false);
    }
}
