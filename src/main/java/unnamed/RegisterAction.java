package unnamed;

import app.AppMidlet;

final class RegisterAction extends AdScreen {

	/**
	 * Registers the user by sending the subscribe message. On success the registration is marked
	 * as pending, a welcome message is shown, the settings are saved and a connection is started;
	 * otherwise an error message is shown. Returns to the home screen afterwards.
	 */
	public final void sendMessage() {
		int index = 0;
		Message message = RequestFactory.getInstance().createSubscribeMessage(AppMidlet.getPhoneProp());
		// Only a positive return value from send counts as success; zero or negative shows the
		// error dialog.
		boolean success = SmsSender.send(message) > 0;

		if (success) {
			AppMidlet.appSettings.userName = "pending";
			AppMidlet.appSettings.loginState = 1;
			AppMidlet.appSettings.smsStatus = "pending";
			Dialog.confirm("Welcome!", "wtfme", "ok", null);
			// The state fields are set before this call, so the pending states are what gets
			// persisted.
			RecordCache.getInstance().storeRecordIndex("AppSettings", null, AppMidlet.appSettings, true);
			ConnectScreen connectScreen = new ConnectScreen();
			connectScreen.autoConnect();
		} else {
			Dialog.confirm("error", "could not register user", "ok", null);
		}
		// Runs on both paths, after the dialog.
		GameBase.showHome(); 
	}

	RegisterAction(RegisterScreen parent, String name) {
		super(name);
	}
}
