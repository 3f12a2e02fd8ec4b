package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.all;
import static unnamed.AppHarness.open;
import static unnamed.AppHarness.page;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.AppMidlet;
import stub.OperatorRoutes;
import stub.StubServer;

/** The operator help and bill (main menu entry 1), the account and web-to-SMS (entry 2). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OperatorTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }

    private static void press(String text) {
        AppHarness.press(AppHarness.find(Button.class, text));
    }

    /** Waits for a dialog whose title or message holds text, answers it with the left soft key (ok). */
    private static String answer(String text) throws Exception {
        // Polls for up to 8 seconds; the left soft key is the dialog's ok.
        AppHarness.waitFor("a dialog with " + text, 8000, () -> dialogText().indexOf(text) >= 0);
        String shown = dialogText();
        AppHarness.key(AppHarness.SOFT_LEFT);
        return shown;
    }

    /** Answers the next dialog: "no" to subscribing, ok to the rest. Returns its text. */
    private static String dialog() throws Exception {
        AppHarness.waitFor("a dialog", 8000, () -> dialogText().length() > 0);
        // Kept so the wait below can tell that this dialog has really been replaced, not just that
        // some dialog is showing.
        Screen d = AppHarness.screen();
        String text = dialogText();
        // Only the subscription offer gets the right soft key (no); every other dialog is
        // confirmed with the left.
        AppHarness.key(text.indexOf("Subscribe now?") >= 0 ? AppHarness.SOFT_RIGHT : AppHarness.SOFT_LEFT);
        AppHarness.waitFor("the dialog closed", 3000, () -> AppHarness.screen() != d);
        return text;
    }

    /** The current dialog's title and message (the message body is no label). */
    private static String dialogText() {
        Screen s = AppHarness.screen();
        if (!(s instanceof Dialog)) {
            return "";
        }
        // Starts from the harness's description of the screen, then appends each component's
        // private "text" field, read by reflection and localized. getDeclaredField only looks at
        // the component's own class, so components without such a field throw and the empty catch
        // skips them.
        StringBuffer b = new StringBuffer(AppHarness.describe(s));
        for (Object c : all(Component.class)) {
            try {
                java.lang.reflect.Field f = c.getClass().getDeclaredField("text");
                f.setAccessible(true);
                b.append(AppContext.getInstance().localize((String) f.get(c)));
            } catch (Exception e) {
            }
        }
        return b.toString();
    }

    private static void type(Class type, int index, String text) {
        // index counts among the components all(type) returns, in its order; the cast needs the
        // match to be a TextArea.
        TextArea field = (TextArea) all(type).elementAt(index);
        // setText runs on the UI thread through onUi, not on the test thread.
        AppHarness.onUi(() -> field.setText(text));
    }

    @Test
    public void a_billShownForAPaidUser() throws Exception {
        AppHarness.paid();
        open("Help", "My bill");
        open("My bill", "[ok]");
        type(InputField.class, 0, "71234567");
        type(InputField.class, 1, "secret");
        // open presses ok and waits for the total, returning the page text that holds the bill.
        String bill = open("ok", "Total due: 20.50");
        // The first 17 characters stand apart from the rest.
        assertTrue(bill, bill.indexOf("[Bill of 71234567\n][Total due: 20.50 USD]") >= 0);
        // A fresh MtcHelpScreen loads its settings from storage, so this shows the typed number
        // was saved and not just shown.
        MtcHelpScreen stored = new MtcHelpScreen();
        assertEquals("71234567", stored.mtcSettings.number);
    }

    @Test
    public void b_billErrorEndsAtTheParentMenu() throws Exception {
        // Begins on the bill page that test a left; the right soft key backs out of it.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        open("My bill", "[ok]");
        // An empty password (field 1) makes ok refuse with the password note instead of asking the
        // server.
        type(InputField.class, 1, "");
        AppHarness.click(AppHarness.find(Button.class, "ok"));
        answer("Please give the account's password.");
        page("Services");
        // After the error the app is back on the help menu, whose description ends with its My
        // bill and Services entries.
        assertTrue(AppHarness.describe(AppHarness.screen()), AppHarness.describe(AppHarness.screen()).endsWith("[My bill][Services]"));
    }

    @Test
    public void c_subscribeSendsTheServiceSms() throws Exception {
        open("Services", "Mobile internet");
        open("Mobile internet", "Browse the internet");
        String printed = AppHarness.printed(() -> AppHarness.key(AppHarness.SOFT_LEFT));
        assertTrue(printed, printed.contains("SMS to 1188: MI"));
        // Cancel goes back to the services menu, back from there to the help menu.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        page("Missed calls");
        AppHarness.key(AppHarness.SOFT_RIGHT);
        page("My bill");
    }

    @Test
    public void d_accountSavedAndSendUpdatesSmsLeft() throws Exception {
        // Numbers in the contacts: a send then asks nothing more while its reply comes.
        AppHarness.onUi(() -> {
            // Contacts are added on the UI thread before the send, so the number typed later is
            // already known.
            ContactListScreen.getInstance().contacts.addEntry(new Contact(0, "71234567", "Ann", ""));
            ContactListScreen.getInstance().contacts.addEntry(new Contact(0, "79876543", "Bob", ""));
        });
        AppHarness.home();
        AppHarness.click(AppHarness.find(Button.class, "Alfa"));
        // A new account: the menu offers only the account, whose form opens at once.
        answer("Please fill in your account information.");
        page("TXT_ACC_NAME");
        // Picks the form's first choice before filling the user name and password fields.
        AppHarness.onUi(() -> ((ChoiceBox) all(ChoiceBox.class).elementAt(0)).setSelected(0, true));
        type(InputField.class, 1, "alfauser");
        type(InputField.class, 2, "alfapass");
        AppHarness.click(AppHarness.find(Button.class, "save"));
        // The save reply shows both that the account works and the starting count of 10 SMS.
        assertTrue(answer("SMS left: 10").indexOf("Account alfa works") >= 0);
        open("Send SMS", "Refresh Code");
        UserRecord stored = new UserRecord();
        // Reads the first record of the "OpcoAccAlfa" store to show the form's values were saved,
        // with level 1.
        RecordCache.getInstance().loadFirstRecord("OpcoAccAlfa", null, stored, false);
        assertEquals("alfauser", stored.userName);
        assertEquals(1, stored.level);

        press("Refresh Code");
        Button send = (Button) AppHarness.find(Button.class, "send");
        // send stays inactive until Refresh Code has brought a code, so typing before this point
        // could race it.
        AppHarness.waitFor("send enabled by a code", 5000, send::isActive);
        type(InputField.class, 0, "71234567");
        type(TextArea.class, 1, "hello there");
        type(InputField.class, 1, "x7k2");
        press("send");
        // dialog confirms the reply, whose text names the receiver and the count dropping from 10
        // to 9.
        String texts = dialog();
        assertTrue(texts, texts.indexOf("to: 71234567\nMessage sent, SMS left: 9") >= 0);
        page("[9]");
        // The stub records the text under the receiver's number, so the first entry for that
        // number is this message.
        assertEquals("hello there", OperatorRoutes.sent.get("71234567").get(0));
    }

    @Test
    public void e_shortNumberAndMissingCodeRefused() throws Exception {
        // No code is typed for this send, so it is refused with the captcha note before any
        // request.
        type(InputField.class, 0, "71234567");
        press("send");
        answer("Please fill in the captcha");
        // A four-digit number with a code is refused by the number check instead.
        type(InputField.class, 0, "1234");
        type(InputField.class, 1, "x7k2");
        press("send");
        answer("Please enter a valid mobile number.");
        // Still one receiver in the stub's map (test d's), so neither refused send reached the
        // server.
        assertEquals(1, OperatorRoutes.sent.size());
    }

    @Test
    public void f_failedSendKeptInOutboxAndLoadedBack() throws Exception {
        // Taking this id out of the stub's subscribers makes the next send come back as not
        // subscribed.
        StubServer.subscribers.remove(AppMidlet.appSettings.phoneNumber);
        type(InputField.class, 0, "79876543");
        type(TextArea.class, 1, "kept for later");
        type(InputField.class, 1, "x7k2");
        press("send");
        // The subscription prompt; the outbox note closes by itself.
        assertTrue(dialog().indexOf("not subscribed") >= 0);
        Outbox outbox = new Outbox();
        // The outbox record is polled from the "OpcoSMS" store until it holds exactly the one
        // failed message.
        AppHarness.waitFor("the message in the outbox", 5000, () -> {
            RecordCache.getInstance().loadFirstRecord("OpcoSMS", null, outbox, false);
            return outbox.items.size() == 1;
        });

        AppHarness.menu();
        AppHarness.click(AppHarness.find(Button.class, "Alfa"));
        open("Send SMS", "Refresh Code");
        // The left soft key opens the screen's menu; down and fire pick its second entry, which is
        // expected to show the outbox list.
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.key(AppHarness.DOWN);
        AppHarness.key(AppHarness.FIRE);
        AppHarness.waitFor("the outbox list", 5000, () -> AppHarness.find(ComboBox.class, null) != null);
        // The one-row list opens its entries in a popup; fire picks the first.
        AppHarness.key(AppHarness.FIRE);
        AppHarness.waitFor("the popup", 5000, () -> AppHarness.screen() instanceof Dialog);
        AppHarness.key(AppHarness.FIRE);
        page("kept for later");
        // Loading the entry back fills the number field and the text, and the assertions below
        // show it is taken out of the stored outbox.
        assertEquals("79876543", ((TextArea) all(InputField.class).elementAt(0)).getText());
        RecordCache.getInstance().loadFirstRecord("OpcoSMS", null, outbox, false);
        assertEquals(0, outbox.items.size());
    }
}
