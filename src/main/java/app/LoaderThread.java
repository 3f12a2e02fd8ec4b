package app;

import unnamed.ConnectScreen;
import unnamed.Dialog;
import unnamed.DisplayManager;
import unnamed.GameBase;

/**
 * Sets up the screen sizes and shows the first screen
 */
final class LoaderThread extends Thread {

    private final AppMidlet midlet;
    private final boolean firstStart;

    LoaderThread(AppMidlet midlet, boolean firstStart) {
	this.midlet = midlet;
	this.firstStart = firstStart;
    }

    /**
     * This runs on its own thread after initLWUIT, so the display sizes are already available.
     */
    public final void run() {
	try {
	    //set screen-size
	    GameBase.screenWidth = DisplayManager.getInstance().getDisplayWidth();
	    GameBase.screenHeight = DisplayManager.getInstance().getDisplayHeight();

	    //set the drag threshold
	    GameBase.dragThreshold = GameBase.screenHeight / 7;

	    //a signed MIDlet shows no ads
	    String certificate = midlet.getAppProperty("MIDlet-Certificate-1-1");

	    // Any non-empty first certificate entry disables ads. A missing or empty entry enables
	    // them.
	    if (certificate != null && certificate.length() > 0) {
		AppMidlet.appSettings.adsDisabled = true;
	    } else {
		AppMidlet.appSettings.adsDisabled = false;
	    }

            ConnectScreen startScreen = new ConnectScreen();
            startScreen.showConnect(firstStart);  //show connect-screen
	} catch (Exception e) {	    
	    Dialog.confirm("error", "Error loading application!", "exit", null);
	    midlet.exitMIDlet();
        }
    }

}
