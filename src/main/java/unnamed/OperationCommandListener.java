package unnamed;

/**
 * Screen command handler: command 2 goes home, and the action command passes the focused button's
 * text and icon to handleAction. The focused component must be a Button, or the cast fails.
 */
final class OperationCommandListener implements ActionHandler {
	private final Screen screen;
	private final AlfaAccountScreen owner;
	OperationCommandListener(AlfaAccountScreen owner, Screen screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		int id;
		if((id = evt.getCommand().getId()) == 2) GameBase.showHome();
		else if(id == GameBase.actionCommandId) owner.handleAction(((Button) screen.getFocused()).getText(), ((Button) screen.getFocused()).getIcon());
	}
}
