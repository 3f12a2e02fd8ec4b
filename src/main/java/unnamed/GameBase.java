/*
 * Holds static helpers that screens share: command options, theme switching, screen display, grid
 * menu building, loading resources with a record-store fallback, and handling server status codes.
 * currentKey records which theme is applied, so showScreenWithKey reloads a theme only when the
 * key changes. screenWidth and screenHeight feed menu and board sizing. music is created in the
 * constructor and started only once, by the first screen shown. SudokuScreen extends this class to
 * reach the helpers directly.
 */
package unnamed;

import app.AppMidlet;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameBase {
    public static int dragThreshold = 30;
    public static String chatKey = "tChat";
    public static String eventsKey = "tEvents";
    /**
     * Several keys share one value, so their screens share one theme and resource file.
     * showScreenWithKey compares keys by value, so moving between these screens does not reload
     * the theme.
     */
    public static String sudokuKey = "tEvents";
    public static String eventsDetailKey = "tEvents";
    private static Image2 wideLoaderImage = null;
    public static String mainKey = "tMain";
    /**
     * Stays true until the first screen is shown, which then starts MusicStarter once.
     */
    private static boolean musicPending = true;
    /**
     * Both start at 0 and are read by buildMenu and SudokuScreen.showPuzzle for sizing.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    private static byte closeCommandId = 20;
    public static String moviesListKey = "tMovies";
    public static String moviesKey = "tMovies";
    /**
     * Key of the theme currently applied. It is compared in showScreenWithKey and getLoader, and
     * SudokuScreen sets it directly after applying its own theme.
     */
    public static String currentKey = "tMain";
    public static Player music;
    public static String chatAltKey = "tChat";
    public static String moviesDetailKey = "tMovies";
    private static Image2 loaderImage = null;
    public static byte subscribeCommandId = 8;
    public static byte cancelCommandId = 7;
    public static byte helpCommandId = 6;
    public static byte backCommandId = 3;
    public static Hashtable resourceCache = new Hashtable();
    public static byte actionCommandId = 11;
    public static byte submitCommandId = 17;
    public static byte sendCommandId = 15;
    public static byte okCommandId = 16;
    // The id of exitCommand().
    public static byte exitCommandId = 1;

    /**
     * Creates the MIDI player from the bundled resource. On any failure music keeps its earlier
     * value, which is null if no player was ever made; SplashThread guards its start call with a
     * catch.
     */
    public GameBase() {
        try {
            music = Manager.createPlayer(getClass().getResourceAsStream("/a.mid"), "audio/midi");
        } catch (Exception e) {
        }
    }

    /**
     * Only an AnimatedChatScreen on display shows the text; with any other current screen the text
     * is dropped.
     */
    public static void setStatus(String tx) {
        if (DisplayManager.getInstance().getCurrent() instanceof AnimatedChatScreen) {
            ((AnimatedChatScreen) DisplayManager.getInstance().getCurrent()).updateStatus(tx);
        }
    }

    /**
     * Sets margins and padding of both the normal and the focused style to zero.
     */
    public static void clearMargins(Component c, int ol, int ot, int ob, int or) {
        setMargins(c, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * The style setters take top, bottom, left, right, so the left/top arguments are reordered
     * here. Both styles get the same values, so focusing a component does not shift the layout.
     */
    public static void setMargins(Component c, int ol, int ot, int ob, int or, int il, int it, int ib, int ir) {
        c.getNormalStyle().setMargins(ot, ob, ol, or);
        c.getFocusedStyle().setMargins(ot, ob, ol, or);
        c.getNormalStyle().setPadding(it, ib, il, ir);
        c.getFocusedStyle().setPadding(it, ib, il, ir);
    }

    public static void addAll(Screen s, Component[] joys) {
        for (byte k = 0; k < joys.length; k++) {
            s.add(joys[k]);
        }
    }

    /**
     * Hands a tel: URI to the platform. If no handler exists, the exception is swallowed and
     * nothing happens.
     */
    public static void callPhone(String nr) {
        try {
            AppMidlet.getInstance().platformRequest(new StringBuffer().append("tel:").append(nr).toString());
        } catch (ConnectionNotFoundException e) {
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public static String formatTwoDigits(int val) {
        if (val > 9) {
            return String.valueOf(val);
        }
        return new StringBuffer().append("0").append(val).toString();
    }

    public static void showHome() {
        // Reloads the main theme only when the active theme name does not already end with
        // mainKey.
        if (!AppContext.getInstance().getThemeName().endsWith(mainKey)) {
            Localizer l = loadResource(mainKey);
            AppContext.getInstance().setTheme(l.getTheme(mainKey));
        }
        MainMenu m = new MainMenu();
        showScreenWithKey(m.createMenu(), mainKey);
    }

    public static void showScreen(Screen s) {
        showScreenWithKey(s, currentKey);
    }

    /**
     * A null screen is ignored.
     */
    public static void showScreenWithKey(Screen s, String key) {
        int tries = 0;
        if (s != null) {
            // wait up to ten seconds for an open dialog to close
            while ((DisplayManager.getInstance().getCurrent() instanceof Dialog) && tries < 50) {
                try {
                    tries++;
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                }
            }
            // The theme is applied before prepare so that the screen picks up the new styles.
            // currentKey is then updated, so a second screen with the same key skips the reload
            // and is only activated.
            if (currentKey.compareTo(key) != 0) {
                Localizer l = loadResource(key);
                AppContext.getInstance().setTheme(l.getTheme(key));
                s.prepare();
                currentKey = key;
            }
            s.activate();
            // The flag is cleared before starting the thread, so music is started at most once.
            if (musicPending) {
                musicPending = false;
                new MusicStarter().start();
            }
        }
    }

    public static Option backCommand() {
        // Handlers test for id 2 to recognise back, as in SudokuScreen and SignPageBackListener.
        return new Option("back", 2);
    }

    public static Option submitCommand() {
        return new Option("submit", submitCommandId);
    }

    public static Option closeCommand() {
        return new Option("close", closeCommandId);
    }

    public static Option helpCommand() {
        return new Option("help", helpCommandId);
    }

    public static Option exitCommand() {
        return new Option("exit", exitCommandId);
    }

    public static Option cancelCommand() {
        return new Option("cancel", cancelCommandId);
    }

    public static Option subscribeCommand() {
        return new Option("subscribe", subscribeCommandId);
    }

    /**
     * Centers the title only when it has text and no icon, by putting spaces in front of it.
     * Example: screen 240, text 100, loader width 20, gap 2 gives (140/2)-20-2 = 48 px. With a 4
     * px space that makes 12 spaces. A negative result adds no spaces. The padding is posted to
     * the display thread rather than set directly.
     */
    public static void centerTitle(Screen s) {
        TextLabel l = s.getTitle();
        if (l != null && l.getText() != null && l.getText().length() != 0 && l.getIcon() == null) {
            String text = l.getText();
            int textWidth = l.getStyle().getFont().charsWidth(text.toCharArray(), 0, text.length());
            int screenWidth2 = s.getWidth();
            int fixWidth = getLoader().getWidth();
            int gap = l.getGap();
            int numSpaces = (((screenWidth2 - textWidth) / 2) - fixWidth) - gap;
            int numSpaces2 = numSpaces / l.getStyle().getFont().charWidth(' ');
            StringBuffer padding = new StringBuffer();
            for (int k = 0; k < numSpaces2; k++) {
                padding.append(" ");
            }
            DisplayManager.getInstance().post(new TextPadding(l, padding));
        }
    }

    /**
     * Posts the push to the display thread instead of showing the screen at once.
     */
    public static void pushScreen(Screen s) {
        DisplayManager.getInstance().post(new PushScreenTask(s));
    }

    /**
     * Lazily loads and caches the loader image. The main theme uses the wide "loaderx.gif" and
     * every other key uses "loader.gif", each loaded at most once into its own static field.
     */
    public static Image2 getLoader() {
        if (currentKey.equalsIgnoreCase(mainKey)) {
            if (wideLoaderImage == null) {
                Localizer l = loadResource("images");
                wideLoaderImage = l.getImage("loaderx.gif");
            }
            return wideLoaderImage;
        }
        if (loaderImage == null) {
            Localizer l = loadResource("images");
            loaderImage = l.getImage("loader.gif");
        }
        return loaderImage;
    }

    /**
     * Tries the bundled resource "/name.res" first. On IOException it opens the record store of
     * the same name without creating it and parses its first enumerated record. Any failure there
     * returns null, and the store is closed in finally either way.
     */
    public static Localizer loadResource(String name) {
        RecordStore store = null;
        try {
            return Localizer.load(new StringBuffer().append("/").append(name).append(".res").toString());
        } catch (IOException e) {
            // fall back to a copy kept in the record store
            RecordStore store2 = null;
            try {
                store2 = RecordStore.openRecordStore(name, false);
                byte[] data = store2.enumerateRecords(null, null, false).nextRecord();
                return Localizer.fromStream(new ByteArrayInputStream(data));
            } catch (Exception e2) {
                return null;
            } finally {
                if (store2 != null) {
                    try {
                        store2.closeRecordStore();
                    } catch (Exception e3) {
                    }
                }
            }
        }
    }

    /**
     * Downloads the named resource file and adds it as a new record to the store of that name,
     * creating the store if needed. The store is closed even if addRecord throws.
     */
    public static void saveRecord(String name) throws RecordStoreException {
        byte[] data = NetworkClient.getInstance().send(RequestFactory.getInstance().getResourceFile(name));
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            store.addRecord(data, 0, data.length);
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * The label goes West and is widened to at least labelWidth, and the component fills Center.
     * For example, a 40 px label with labelWidth 60 becomes 60 px wide.
     */
    public static Panel createTitledPanel(TextLabel t, Component joy, int labelWidth) {
        Panel p = new Panel(new Layout());
        Size s = t.getSize();
        s.setWidth(Math.max(s.getWidth(), labelWidth));
        t.setPreferredSize(s);
        p.add((Object) "West", (Component) t);
        p.add((Object) "Center", joy);
        return p;
    }

    /**
     * Wraps comp alone in a box-layout panel.
     */
    public static Panel createWrapped(Component comp, int width) {
        Panel p = new Panel(new BoxLayout(1));
        p.add(comp);
        return p;
    }

    public static Panel createTitled(String title, Component comp) {
        return createTitled(title, comp, 0);
    }

    public static Panel createTitled(String title, Component comp, int labelWidth) {
        return createTitledPanel(new TextLabel(title), comp, labelWidth);
    }

    /**
     * Drops the last two characters, so "ab12" gives "ab". A string shorter than two characters
     * throws StringIndexOutOfBoundsException.
     */
    public static String stripSuffix(String label) {
        return label.substring(0, label.length() - 2);
    }

    public static Screen createMenu(String labelKey, String labelsRes, String[] labels, String[] iconNames, ActionHandler handler, boolean asText) {
        return createSizedMenu(labelKey, labelsRes, labels, iconNames, -1, handler, asText);
    }

    /**
     * A col of -1 asks buildMenu to choose the column count itself.
     */
    public static Screen createSizedMenu(String labelKey, String labelsRes, String[] labels, String[] iconNames, int col, ActionHandler handler, boolean asText) {
        Screen s = new AnimatedChatScreen(labelKey);
        buildMenu(s, labelsRes, labels, iconNames, col, handler, asText);
        s.addCommand(backCommand());
        s.setBackCommand(backCommand());
        return s;
    }

    /**
     * Lays the labels out as a grid of buttons with icons from the labelsRes resource. Worked
     * example with col -1: 9 labels on a 240x320 portrait screen as image buttons (maxSize 70).
     * sqrt(9) gives 3, portrait raises it to 4, and 4*70 = 280 < 320 keeps 4 columns. 9/4 gives 2
     * rows, and since 2*4 < 9 that rounds up to 3 rows.
     */
    public static void buildMenu(Screen s, String labelsRes, String[] labels, String[] iconNames, int col, ActionHandler handler, boolean asText) {
        Button cell;
        Localizer locale = loadResource(labelsRes);
        int ns = 0;
        int rows = 0;
        int maxSize = 50;
        if (!asText) {
            maxSize = 70;
        }
        if (col == -1) {
            ns = (int) Math.sqrt(labels.length);
            if (screenHeight > screenWidth) {
                ns++;
            }
            // Columns shrink while their total nominal size reaches the screen height.
            while (ns * maxSize >= screenHeight) {
                ns--;
            }
            rows = labels.length / ns;
            if (rows * ns < labels.length) {
                rows++;
            }
        } else {
            ns = col;
            rows = labels.length / ns;
        }
        s.setLayout(new GridLayout(rows, ns));
        Image2[] buttonBgs = new Image2[labels.length];
        Image2 dark = null;
        Image2 light = null;
        // The dark and light shading images are loaded only for image buttons.
        if (!asText) {
            dark = locale.getImage("dark.png");
            light = locale.getImage("light.png");
        }
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            buttonBgs[i] = locale.getImage(iconNames[i]);
            Image2 tmpFocus = null;
            if (asText) {
                cell = new IconButton(buttonBgs[i], label);
                cell.setText(label);
            } else {
                cell = new ShadedButton(label, buttonBgs[i], dark, light);
            }
            cell.setName("MenuGButton");
            // The focused icon uses the icon name with an "s" prefix, such as "snews.png" for
            // "news.png", and is set only when that image exists.
            Image2 focusBg = locale.getImage(new StringBuffer().append("s").append(iconNames[i]).toString());
            if (focusBg != null) {
                cell.setFocusedIcon(focusBg);
            }
            cell.setActionHandler(handler);
            s.add(cell);
            cell.setAlignment(4);
            cell.setTextPosition(2);
            // For image buttons, this replaces the handler set above with a LabelHandler, so the
            // passed handler only receives events from text buttons.
            if (!asText) {
                cell.setActionHandler(new LabelHandler(s, label));
            }
        }
    }

    /**
     * Returns true when the caller should go on with the response and false when the code was
     * handled here, which usually ends on the home screen. Codes above 10 show a busy dialog. -67
     * resets the user to a guest with auto login off. -66 offers renewal through
     * confirmSubscription. -65 shows the server text. -3 offers guests the subscribe page and
     * shows others the server text. Every other code up to 10 returns true.
     */
    public static boolean handleServerCode(int code, byte[] msgText) {
        if (code > 10) {
            Dialog.show("error", "srvbusy", 3, null, "ok", null);
            showHome();
            return false;
        }
        switch (code) {
            case -67:
                AppMidlet.appSettings.userName = "guest";
                AppMidlet.appSettings.autoLogin = false;
                RecordCache.getInstance().readFirstRecord("AppSettings", null, AppMidlet.appSettings);
                if (Dialog.confirm("note", new String(msgText), "ok", "cancel")) {
                    Screen s = new MainMenuScreen2().buildPage((String) null, "TXT_SUB2");
                    showScreenWithKey(s, currentKey);
                } else {
                    showHome();
                }
                return false;
            case -66:
                if (Dialog.confirm("note", "expsub", "ok", "cancel")) {
                    confirmSubscription();
                } else {
                    showHome();
                }
                return false;
            case -65:
                Dialog.confirm("Info", new String(msgText), "ok", null);
                showHome();
                return false;
            case -3:
                if (AppMidlet.appSettings.userName.equalsIgnoreCase("guest")) {
                    if (Dialog.confirm("ivsub", "untsub", "ok", "cancel")) {
                        Screen s2 = new MainMenuScreen2().buildPage((String) null, "TXT_SUB2");
                        showScreenWithKey(s2, currentKey);
                    } else {
                        showHome();
                    }
                } else {
                    Dialog.confirm("ivsub", new String(msgText), "ok", null);
                    showHome();
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * Sends the request as an SMS. On a positive status the settings are marked pending and
     * stored, home is shown, and a ConnectScreen starts connecting. Otherwise an error dialog is
     * shown before returning home.
     */
    public static void confirmSubscription() {
        Message sms = RequestFactory.getInstance().createUnsubscribeMessage();
        int status = SmsSender.send(sms);
        if (status > 0) {
            Dialog.confirm("note", "sucext", "ok", null);
            AppMidlet.appSettings.smsStatus = "pending";
            AppMidlet.appSettings.userName = "pending";
            RecordCache.getInstance().storeRecordIndex("AppSettings", null, AppMidlet.appSettings, true);
            showHome();
            ConnectScreen s = new ConnectScreen();
            s.autoConnect();
            return;
        }
        Dialog.confirm("error", "essms", "ok", null);
        showHome();
    }
}
