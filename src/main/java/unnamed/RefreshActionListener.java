/*
 * Asks GameBase to confirm the subscription on every command, whatever its id.
 */
package unnamed;

final class RefreshActionListener implements ActionHandler {

	RefreshActionListener(MainMenuScreen2 handler) {
        }

	public final void actionPerformed(ActionEvent event) {
		GameBase.confirmSubscription();
	}
}
