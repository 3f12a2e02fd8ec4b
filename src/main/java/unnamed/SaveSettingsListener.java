/*
 * Stores the host and port typed into two input fields as the last used server. It then sets the
 * settings mode to 4, reads the first AppSettings record into the settings object, and shows the
 * menu for the next screen.
 */
package unnamed;

import app.AppMidlet;

final class SaveSettingsListener implements ActionHandler {

	SaveSettingsListener(MainMenuScreen2 handler, InputField host, InputField port, String nextScreen) {
		this.handler = handler;
		this.first = host;
		this.second = port;
		this.nextScreen = nextScreen;
	}

	public final void actionPerformed(ActionEvent event) {
		String host = first.getText(),
			port = second.getText();
		// The texts are stored exactly as typed; neither host nor port is checked.
		ServerConfig.lastHost = host;
		ServerConfig.lastPort = port;

		AppMidlet.appSettings.mode = 4;
		RecordCache.getInstance().readFirstRecord("AppSettings", null, AppMidlet.appSettings);

		Screen next = handler.buildMenu(GameBase.stripSuffix(nextScreen));
		GameBase.showScreen(next);
	}

	private final InputField first;
	private final InputField second;
	private final String nextScreen;
	private final MainMenuScreen2 handler;
}
