package unnamed;

/**
 * Screen command handler: command 2 goes home, and the action command passes the focused button's
 * text and icon to showSign. The focused component must be a Button.
 */
final class SignMenuListener implements ActionHandler {
	private final Screen screen;
	private final HoroscopeScreen owner;
	SignMenuListener(HoroscopeScreen owner, Screen screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		int id;
		if((id = evt.getCommand().getId()) == 2) GameBase.showHome();
		else if(id == GameBase.actionCommandId) owner.showSign(((Button) screen.getFocused()).getText(), ((Button) screen.getFocused()).getIcon());
	}
}
