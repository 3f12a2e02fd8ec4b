/*
 * Walks the app's first start and what follows it, in name order, and each test relies on what
 * earlier ones stored: the random id, the pending subscription, the language. stored() reads the
 * saved AppSettings record, and restart() starts the MIDlet again on the same record stores and
 * waits for the main menu. The last test exits, so it has to stay last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.open;
import static unnamed.AppHarness.page;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import app.AppMidlet;
import stub.StartRoutes;

/** The start, the main menu, subscription, restart, the settings menu, menus and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }

    private static AppSettings stored() {
        // A fresh AppSettings filled from the first record of the "AppSettings" store, so
        // assertions see what was saved, not the in-memory AppMidlet copy.
        AppSettings s = new AppSettings();
        RecordCache.getInstance().loadFirstRecord("AppSettings", null, s, false);
        return s;
    }

    /** Starts the MIDlet again on the same record stores, as after an exit. */
    private static void restart() throws Exception {
        final Screen before = AppHarness.screen();
        // Replacing the static settings first means any value seen after the restart was read back
        // from the store.
        AppMidlet.appSettings = new AppSettings();
        AppMidlet.getInstance().startMIDlet();
        // Waits up to 20 seconds for a ProgressTrackingForm that is not the screen shown before,
        // so the old menu cannot satisfy the wait.
        AppHarness.waitFor("the main menu again", 20000,
                () -> AppHarness.screen() instanceof ProgressTrackingForm && AppHarness.screen() != before);
    }

    @Test
    public void a_firstStartMakesARandomIdAndListsEveryEntry() {
        String id = AppMidlet.appSettings.phoneNumber;
        // The id is "m" followed by exactly 15 digits.
        assertTrue(id, id.matches("m[0-9]{15}"));
        assertEquals(id, stored().phoneNumber);
        // The stub keeps the phone properties sent with each id, and those sent on first start
        // name the emulator.
        assertTrue(StartRoutes.phoneProps.get(id).indexOf("MicroEmulator") >= 0);
        String menu = AppHarness.describe(AppHarness.screen());
        String[] entries = {"Help", "Alfa", "Horoscope", "Events", "Sudoku", "Weather", "Chat", "Settings", "Movies"};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(menu, menu.indexOf("[" + entries[i] + "]") >= 0);
        }
    }

    @Test
    public void b_guestAccountPageIsTheSubscriptionPage() throws Exception {
        AppHarness.home();
        open("Settings", "[My number]");
        open("My number", "as a guest");
        // The right soft key backs out of the guest page to the settings menu.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        page("[My number]");
    }

    @Test
    public void c_connectionIsTestedAndTheChoiceSaved() throws Exception {
        AppHarness.home();
        open("Settings", "[Connection]");
        open("Connection", "[alctd]");
        // The left soft key runs the connection test, and fire closes its result dialog.
        AppHarness.key(AppHarness.SOFT_LEFT);
        page("Dialog 'test conx.'");
        AppHarness.key(AppHarness.FIRE);
        page("[alctd]");
        // Fire on the preselected, focused item keeps it chosen.
        SelectableItem chosen = (SelectableItem) AppHarness.screen().getFocused();
        // Fire on the already chosen item must not unselect it.
        AppHarness.key(AppHarness.FIRE);
        AppHarness.settle();
        assertTrue(chosen.isDefault());
        AppHarness.click(AppHarness.find(SelectableItem.class, "alctd"));
        open("save", "[My number]");
        // Saving stores mode 1 and turns on autoLogin.
        assertEquals(1, stored().mode);
        assertTrue(stored().autoLogin);
    }

    @Test
    public void d_contentRequestLeadsToSubscriptionAndGoSendsTheSms() throws Exception {
        AppHarness.home();
        open("Horoscope", "[Aries]");
        AppHarness.click(AppHarness.find(Button.class, "Aries"));
        // A content request from an unsubscribed user brings the subscription prompt, and fire
        // goes on to the Go! page.
        AppHarness.waitFor("the subscription prompt", 10000, () -> AppHarness.screen() instanceof Dialog);
        AppHarness.key(AppHarness.FIRE);
        page("[Go!]");
        String printed = AppHarness.printed(() -> {
            AppHarness.click(AppHarness.find(Button.class, "Go!"));
            AppHarness.waitFor("the welcome note", 10000, () -> AppHarness.screen() instanceof Dialog);
        });
        // The subscription SMS goes to 1379, and its text carries the id after the fixed leading
        // fields.
        assertTrue(printed, printed.indexOf("SMS to 1379: 2,1.0.0,0000," + AppMidlet.appSettings.phoneNumber + ",") >= 0);
        AppHarness.key(AppHarness.FIRE);
        AppHarness.menu();
        // After sending, the stored user name is "pending" until the subscription is confirmed.
        assertEquals("pending", stored().userName);
    }

    @Test
    public void e_secondStartKeepsTheIdAndThePendingState() throws Exception {
        String id = AppMidlet.appSettings.phoneNumber;
        restart();
        assertEquals(id, AppMidlet.appSettings.phoneNumber);
        assertEquals("pending", AppMidlet.appSettings.userName);
    }

    @Test
    public void f_frenchSurvivesRestartAndASubscriberSeesTheAccount() throws Exception {
        AppHarness.home();
        open("Settings", "[Language]");
        AppHarness.click(AppHarness.find(Button.class, "Language"));
        AppHarness.waitFor("the languages", 10000, () -> AppHarness.find(ComboBox.class, null) != null);
        AppHarness.key(AppHarness.FIRE);
        AppHarness.key(AppHarness.DOWN);
        AppHarness.key(AppHarness.FIRE);
        page("[Langue]");
        assertEquals("fr", stored().language);
        // The user is made a subscriber before the restart, so the account page then shows a
        // number instead of the guest page.
        AppHarness.paid();
        restart();
        assertEquals("fr", AppMidlet.appSettings.language);
        // Menu labels now come back in French, showing the stored language is used at start.
        open("Réglages", "[Mon numéro]");
        String account = open("Mon numéro", "96170000000");
        assertTrue(account, account.indexOf("[4321]") >= 0);
    }

    @Test
    public void g_aMenuBuildsTheCellsAndColumnsAsked() {
        String[] labels = {"Help", "Alfa", "Horoscope", "Events"};
        String[] icons = {"mm1.png", "mm2.png", "mm3.png", "mm4.png"};
        // The plain menu's cells are ShadedButtons.
        assertTrue(GameBase.createMenu("tMain", "images", labels, icons, null, false).getChild(0) instanceof ShadedButton);
        Screen twoColumns = GameBase.createSizedMenu("tMain", "images", labels, icons, 2, null, true);
        twoColumns.doLayout();
        // With two columns, child 2 starts the second row, so it lines up under child 0 at the
        // same x.
        assertEquals(twoColumns.getChild(0).getX(), twoColumns.getChild(2).getX());
    }

    @Test
    public void h_yesInTheExitDialogHandsTheEndToTheHost() throws Exception {
        AppHarness.home();
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.waitFor("the exit dialog", 10000, () -> AppHarness.find(Button.class, "Yes") != null);
        AppHarness.click(AppHarness.find(Button.class, "Yes"));
        // After Yes the emulator's current MIDlet is its launcher, meaning the app has given
        // control back.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
