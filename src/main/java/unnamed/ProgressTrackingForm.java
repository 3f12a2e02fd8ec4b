package unnamed;

final class ProgressTrackingForm extends AnimatedChatScreen {

    private final MainMenu menu;

    ProgressTrackingForm(MainMenu menu) {
        this.menu = menu;
    }

    public final void onKeyPressed(int keyCode) {
        super.onKeyPressed(keyCode);
        // Translated key 8 sets the menu's awaiting-login flag and repaints; any key release
        // clears the flag.
        if(DisplayManager.getInstance().translateKey(keyCode) == 8) {
            MainMenu.setAwaitingLogin(this.menu, true);
            this.repaint();
        }

    }

    public final void onKeyReleased(int keyCode) {
        super.onKeyReleased(keyCode);
        MainMenu.setAwaitingLogin(this.menu, false);
    }
}
