/*
 * Runs the application's startup and shutdown. startApp calls startMIDlet, which shows the splash
 * canvas, registers the display implementation through ServiceLocator, loads or creates the stored
 * settings and initializes the UI toolkit. It then hands the first-start flag to LoaderThread, so
 * settings, theme and localization are ready before that thread builds the first screen. The
 * constructor stores the running instance in a static field, and appSettings is a static object
 * that other classes share. Helper methods pick a language, build a device-info string and show an
 * exit dialog whose buttons are told apart by client properties.
 */
package app;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.Button;
import unnamed.Component;
import unnamed.Dialog;
import unnamed.DisplayManager;
import unnamed.GameBase;
import unnamed.GridLayout;
import unnamed.Layout;
import unnamed.LocalizedItem;
import unnamed.Panel;
import unnamed.RecordCache;
import unnamed.ServiceLocator;
import unnamed.ChatController;

public class AppMidlet extends MIDlet implements ActionHandler {

    /**
     * Set only by the constructor, so getInstance returns null until the MIDlet has been
     * constructed.
     */
    private static AppMidlet instance = null;
    /**
     * Shared settings object, filled by rmsInit and later changed by other classes, such as
     * LoaderThread setting adsDisabled.
     */
    public static AppSettings appSettings = new AppSettings();
    public static Vector comp = new Vector();

    public static AppMidlet getInstance() {
        return instance;
    }

    public AppMidlet() {
        instance = this;
    }

    /**
     * Loads the stored settings, or creates them on first start
     *
     * @return true if the settings were created
     */
    public boolean rmsInit() {
        // Only on first start, when the store does not exist yet, is the language taken from the
        // device and a new record written. The method returns true on that path, and LoaderThread
        // receives that value as its firstStart flag.
        if (!RecordCache.recordStoreExists("AppSettings")) {
            // On first start the language comes from getLocale, so it is always one of the codes
            // that method returns.
            appSettings.language = getLocale();

            // app property rs
            String _rs = getAppProperty("random");
            // A missing "random" property or a value of "0" stores a new createRandomInt(16) as
            // the random id. Any other value skips it.
            if (_rs == null || _rs.equalsIgnoreCase("0")) {
                appSettings.phoneNumber = createRandomInt(16);
            }

            // Writes the newly filled settings under the same store name checked above.
            RecordCache.getInstance().storeRecordIndex("AppSettings", null, appSettings, true);
            return true;
        }
        // Fills the shared appSettings from the stored record instead of building new values.
        RecordCache.getInstance().loadFirstRecord("AppSettings", null, appSettings, false);
        return false;
    }

    public void startMIDlet() {

        //show splash-image
	showIntroLogo();

	//install the display implementation
	setImplementation();

	//load or create the stored settings
	boolean firstStart = rmsInit();

        // Must follow rmsInit, because the localization loaded here is chosen by
        // appSettings.language.
        initLWUIT();

        (new LoaderThread(this, firstStart)).start();
    }

    public void setImplementation() {
        // ResourceFactory hands out a new AppCanvasImplementation on each createImplementation
        // call.
        ServiceLocator.setInstance(new ResourceFactory(this));
    }

    /**
     * Recognize locale
     *
     * @return language code
    *
     */
    public static String getLocale() {
	// Falls back to "en" for a missing or one-character property and for any language other than
	// French or Arabic. Only the lowercased prefix is compared, so "FR-CA" gives "fr" and "de-DE"
	// gives "en".
	String locale = "en";
	//read system value of language code
	String sysLocale = System.getProperty("microedition.locale");
	if (sysLocale != null && sysLocale.length() > 1) {
	    String resLoc = sysLocale.toLowerCase();
	    if (!resLoc.startsWith("en")) {
		if (resLoc.startsWith("fr")) {
		    locale = "fr";
		} else if (resLoc.startsWith("ar")) {
		    locale = "ar";
		}
	    }
	}
	return locale;
    }

    /**
     * Reads a system property
     *
     * @return the value, "na" when missing, cut to 29 characters
     */
    public static String getSysProp(String key) {
        // A value of 30 or more characters is cut to its first 29, so 40 characters give 29, while
        // a 29-character value is returned whole.
        String result = "";
        if (System.getProperty(key) == null) {
            result = "na";
        } else {
            result = System.getProperty(key);
        }
        if (result.length() < 30) {
            return result;
        } else {
            return result.substring(0, 29);
        }
    }

    public static String getPhoneProp() {
        Runtime runtime = Runtime.getRuntime();
        // Collecting garbage first makes the free-memory figure reflect memory left after a
        // collection.
        runtime.gc();
        // Builds nine comma-separated fields: free memory, total memory, profiles, configuration,
        // platform, device id, screen size, locale and encoding.
        StringBuffer sb = new StringBuffer();
        sb.append(runtime.freeMemory());
        sb.append(",");
        sb.append(runtime.totalMemory());
        sb.append(",");
        sb.append(getSysProp("microedition.profiles"));
        sb.append(",");
        sb.append(getSysProp("microedition.configuration"));
        sb.append(",");
        String v = getSysProp("microedition.platform");
        if (v.length() > 35) {
            v = v.substring(0, 35);
        }
        sb.append(v);
        sb.append(",");
        sb.append(getPhoneIMEI());
        sb.append(",");
        // The size comes from the fields LoaderThread fills, written height first, then width.
        sb.append(GameBase.screenHeight + "x" + GameBase.screenWidth);
        sb.append(",");
        sb.append(getSysProp("microedition.locale"));
        sb.append(",");
        sb.append(getSysProp("microedition.encoding"));
        return sb.toString();
    }

    public static String getPhoneIMEI() {
        // Chooses which properties to try by matching vendor names in the lowercased platform
        // string. Within a vendor the names are tried in order and the first non-null value wins;
        // otherwise a vendor-specific unknown text is returned.
        String imei = "unknown";
        String phoneinfo = System.getProperty("microedition.platform");
        if (phoneinfo == null) {
            // A missing platform property becomes empty, which matches no vendor and yields
            // "Unknown unknown".
            phoneinfo = "";
        }

        if (phoneinfo.toLowerCase().indexOf("nokia") >= 0) {
            imei = System.getProperty("phone.imei");
            if (imei == null) {
                imei = System.getProperty("com.nokia.IMEI");
                if (imei == null) {
                    imei = System.getProperty("com.nokia.mid.imei");
                    if (imei == null) {
                        imei = "Nokia unknown";
                    }
                }
            }
        } else if (phoneinfo.toLowerCase().indexOf("sonyericsson") >= 0) {
            imei = System.getProperty("com.sonyericsson.imei");
            if (imei == null) {
                imei = "Sony Ericsson unknown";
            }
        } else if (phoneinfo.toLowerCase().indexOf("motorola") >= 0) {
            imei = System.getProperty("IMEI");
            if (imei == null) {
                imei = System.getProperty("com.motorola.IMEI");
                if (imei == null) {
                    imei = "Motorola unknown";
                }
            }
        } else if (phoneinfo.toLowerCase().indexOf("samsung") >= 0) {
            imei = System.getProperty("com.samsung.imei");
            if (imei == null) {
                imei = "Samsung unknown";
            }
        } else if (phoneinfo.toLowerCase().indexOf("siemens") >= 0) {
            imei = System.getProperty("com.siemens.imei");
            if (imei == null) {
                imei = "Siemens unknown";
            }
        } else {
            imei = "Unknown unknown";
        }

        return imei;
    }

    /**
     * Initialize only one LWUIT
     */
    public void initLWUIT() {
        // initialize and set the display
        DisplayManager.init(this);
        Dialog.setAutoSize(true);
        DisplayManager.getInstance().setDisplayMode(4);
        // apply the theme from the main resource
        AppContext.getInstance().setTheme(GameBase.loadResource(GameBase.mainKey).getTheme(GameBase.mainKey));

        // The "localize" resource provides the strings for the language stored in the settings.
        AppContext.getInstance().setLocalization(GameBase.loadResource("localize").getLocalization("localize", appSettings.language));
        // adjust the look and feel
        AppContext.getInstance().getRenderer().setDefaultsEnabled(true);
        AppContext.getInstance().getRenderer().setDefaultAlignment(18);

        // Dialogs switch to touch mode only when the display reports touch input.
        if (DisplayManager.getInstance().isTouchMode()) {
            Dialog.setTouchMode(true);
        }
    }

    /**
     * Generates random text
     */
    public String createRandomInt(int length) {
        // Produces length characters in total: a leading "m" plus length-1 random decimal digits,
        // so createRandomInt(16) gives "m" followed by 15 digits. A length of 1 gives just "m",
        // and a length of 0 makes the array size negative and throws.
        length = length - 1;
        char[] chars = new char[length];
        Random r = new Random();
        for (int i = 0; i < length; i++) {
            //set number chars from 0 to 9
            chars[i] = (char) (48 + r.nextInt(10));
        }
        return "m" + new String(chars);
    }

    /**
     * Shows dialog for close the application
     */
    public void exitMIDlet() {
        // Yes carries an "exit" client property and No carries the dialog itself, so the shared
        // actionPerformed can tell the buttons apart and close the right dialog.
        Dialog dExit = new Dialog("exti");
        LocalizedItem label = new LocalizedItem("extt", 2, 20);
        label.setEditable(false);
        label.setAlignment(4);
        dExit.setLayout(new Layout());
        dExit.setScrollable(false);
        Panel pBox = new Panel();
        pBox.setLayout(new GridLayout(1, 2));
        Button bExit = new Button("Yes");
        bExit.putClientProperty("exit", "true");
        Button bBack = new Button("No");
        bBack.setAlignment(4);
        bExit.setAlignment(4);
        bBack.putClientProperty("dialog", dExit);
        pBox.add(bExit);
        pBox.add(bBack);
        dExit.add((Object) "Center", (Component) label);
        dExit.add((Object) "South", (Component) pBox);
        bExit.addActionListener(this);
        bBack.addActionListener(this);
        // Focus starts on No.
        bBack.requestFocus();
        dExit.show("Center", true);
    }

    public void actionPerformed(ActionEvent evt) {
        // Any button without an "exit" property is expected to carry the "dialog" property that
        // exitMIDlet sets on No.
        if (((Button) evt.getSource()).getClientProperty("exit") != null) {
            // exit from the application
	    ChatController.getInstance().saveContacts();
            // destroyApp has an empty body, so the contacts are saved before it and
            // notifyDestroyed is what ends the MIDlet.
            destroyApp(true);
            notifyDestroyed();
        } else {
            // close current dialog
            ((Dialog) ((Button) evt.getSource()).getClientProperty("dialog")).close();
        }
    }

    protected void startApp() {
        // The platform also calls startApp when resuming after pauseApp, and every call reruns the
        // whole startup sequence.
        startMIDlet();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * show splash-screen
     */
    public void showIntroLogo() {
        // The splash is shown directly through the platform Display, before the UI toolkit is
        // initialized in startMIDlet.
        SplashCanvas splashCanvas = new SplashCanvas(this);
        splashCanvas.setFullScreenMode(true);

        Display display = Display.getDisplay(this);
        display.setCurrent(splashCanvas);
    }
}
