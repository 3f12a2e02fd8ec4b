/*
 * Handles a settings menu's commands. Id 2 returns home, and the action command passes the focused
 * button's text to the owner's handleAction. Any other id is ignored.
 */
package unnamed;

final class SettingsMenuCommandListener implements ActionHandler
{
    private final Screen screen;
    private final MainMenuScreen2 owner;

    SettingsMenuCommandListener(MainMenuScreen2 owner, Screen screen)
    {
        this.owner = owner;
        this.screen = screen;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int commandId;
        if ((commandId = event.getCommand().getId()) == 2) {
            GameBase.showHome();
        } else {
            if (commandId == GameBase.actionCommandId) {
                // The focused component must be a Button for this cast to succeed.
                String text = ((Button)screen.getFocused()).getText();
                owner.handleAction(text);
            }

            return;
        }
    }
}
