/*
 * Handles a command on an account screen. Command id 2 goes back to the menu built from the
 * stripped screen name; any other command opens the form panel built with "fc" for the stored
 * screen.
 */
package unnamed;

final class AccountCommandListener implements ActionHandler {

    AccountCommandListener(MainMenuScreen2 handler, String value, Screen item) {
        this.handler = handler;
        this.value = value;
        callItem = item;
    }

    public final void actionPerformed(ActionEvent evt) {
        int command;
        if((command = evt.getCommand().getId()) == 2) {
            String nextScreen = GameBase.stripSuffix(this.value);
            Screen next = handler.buildMenu(nextScreen);
            GameBase.showScreen(next);
			// Returning here keeps the form panel from replacing the menu that was just shown.
			return;
        }
		GameBase.showScreen(handler.buildFormPanel("fc", callItem));
    }

    private final MainMenuScreen2 handler;
    private final String value;
	private final Screen callItem;
}
