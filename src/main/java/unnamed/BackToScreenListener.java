/*
 * Shows the screen given at construction again when a command with id 2 fires; any other command
 * leaves the display unchanged.
 */
package unnamed;

final class BackToScreenListener implements ActionHandler {

    BackToScreenListener(MainMenuScreen2 handler, Screen item) {
        this.item = item;
    }

    public final void actionPerformed(ActionEvent evt) {
        int command;
        if((command = evt.getCommand().getId()) == 2) {
            GameBase.showScreen(item);
        }
    }

    private final Screen item;
}
