package unnamed;

/**
 * Main menu action that opens a new screen and hands it this listener, so the screen can reach the
 * menu through getMenu.
 */
final class OpenWsrqListener implements ActionHandler {
	Screen owner = null;
	private final MainMenuScreen2 menu;

	public OpenWsrqListener(final MainMenuScreen2 menu, Screen owner) {
		this.menu = menu;
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		WsrqScreen screen;
		GameBase.showScreen(screen = new WsrqScreen(this, "wsrq"));
	}

	static MainMenuScreen2 getMenu(final OpenWsrqListener listener) {
		return listener.menu;
	}
}
