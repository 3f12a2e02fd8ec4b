package unnamed;

/**
 * Shows the form panel built with "rc" for the given screen.
 *
 */
final class OpenNumberFormListener implements ActionHandler {

    OpenNumberFormListener(MainMenuScreen2 handler, Screen item) {
        this.handler = handler;
		this.item = item;
    }

    public final void actionPerformed(ActionEvent evt) {
        // Runs for every command type, unlike the listeners that check for type 2.
        GameBase.showScreen(handler.buildFormPanel("rc", item));
    }

    private final MainMenuScreen2 handler;
	private final Screen item;

}
