/*
 * Drives the running app from its main menu through the weather and chat screens against the stub
 * server. The tests run in name order because some start from the screen or stored data that an
 * earlier one left. Helpers read the current screen as text, wait for text or components to
 * appear, press buttons by their exact label and run soft-key commands. Stored state is checked by
 * loading records straight from the record cache. A second phone is imitated by plain HTTP
 * requests to the stub server, and the last test stops the server so that only stored data can be
 * shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.AppMidlet;
import stub.ChatWeatherRoutes;

/** The weather and the chat with its contacts, driven from the main menu with the stub server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatWeatherTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }

    /**
     * The screen text is normalised so a refilled row and a freshly built one compare equal; the
     * rotation test relies on this when it compares Beirut's rows before and after moving away.
     */
    private static String shown() {
        // A RangeItem built for a row shows "high,low |  | ", one refilled "high,low | ".
        return AppHarness.describe(AppHarness.screen()).replace(" |  | ", " | ");
    }

    private static void contacts() throws Exception {
        // The contact list counts as shown once any combo box is on the screen.
        AppHarness.waitFor("the contacts", 5000, () -> AppHarness.find(ComboBox.class, null) != null);
    }

    private static void waitShown(final String text) throws Exception {
        AppHarness.waitFor(text, 8000, () -> shown().indexOf(text) >= 0);
    }

    /** The component of a type whose text is exactly text. */
    private static Component exact(Class type, String text) {
        // Each match is cast to TextLabel, so the type passed must be a label kind; with no match
        // null is returned and handed on as is.
        for (Object c : AppHarness.all(type)) {
            if (text.equals(((TextLabel) c).getText())) {
                return (Component) c;
            }
        }
        return null;
    }

    private static void press(String text) {
        AppHarness.press(exact(Button.class, text));
    }

    /** Runs a command through its soft key (or the left soft key's menu). */
    private static void command(String label) {
        // Index 1 holds the right key's Option, and index 0 holds either a Vector of Options
        // forming a menu or a single command.
        Object[] keys = AppHarness.screen().getSoftKeys();
        // A label matching the right soft key runs with one press.
        if (keys[1] instanceof Option && label.equals(((Option) keys[1]).getLabel())) {
            AppHarness.key(AppHarness.SOFT_RIGHT);
        } else if (keys[0] instanceof Vector) {
            Vector menu = (Vector) keys[0];
            // The menu is walked to the label's position; a label absent from the menu runs past
            // the end of the Vector and throws. With "edit" third in the menu, i ends at 2 and key
            // '3' is sent.
            int i = 0;
            while (!label.equals(((Option) menu.elementAt(i)).getLabel())) {
                i++;
            }
            AppHarness.key(AppHarness.SOFT_LEFT);
            // Menu entries are chosen by digit with the first entry on '1', hence the offset from
            // '1'.
            AppHarness.key('1' + i);
        } else {
            // With no menu, the left key itself is pressed whatever its label.
            AppHarness.key(AppHarness.SOFT_LEFT);
        }
    }

    private static void type(final InputField field, final String text) {
        // The text is set on the UI thread, not the test thread.
        AppHarness.onUi(() -> field.setText(text));
    }

    /** Another phone's request to the stub server (the same chat, user "random"). */
    private static byte[] other(String random, String query) throws Exception {
        // The random parameter names the sending phone; the reply body is read whole, to end of
        // stream, and returned as raw bytes.
        InputStream in = new URL("http://www.chat-host.example/wait/Chat?random=" + random + "&" + query).openStream();
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            data.write(b);
        }
        in.close();
        return data.toByteArray();
    }

    private static WeatherRecord storedWeather() {
        WeatherRecord stored = new WeatherRecord();
        // What the new record holds is cleared so the counts below come only from the stored
        // record.
        stored.records.clear();
        RecordCache.getInstance().loadFirstRecord("RMSWeather", null, stored, false);
        return stored;
    }

    @Test
    public void a_weatherFirstStartShowsBeirutThenAsksToSubscribe() throws Exception {
        // Without a subscription the first opening stores a version 0 record holding Beirut's five
        // days, then asks to subscribe; the right soft key declines and returns to the menu.
        AppHarness.click(AppHarness.find(Button.class, "Weather"));
        waitShown("Dialog 'ivsub'");
        WeatherRecord stored = storedWeather();
        assertEquals(0, stored.version);
        assertEquals(5, ((Forecast) stored.records.get("Beirut")).days.size());
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.menu();
    }

    @Test
    public void b_weatherRefreshedAndRotated() throws Exception {
        // Once marked paid, the fetch succeeds: the stored version rises above zero and a row with
        // a wind speed is shown.
        AppHarness.paid();
        AppHarness.click(AppHarness.find(Button.class, "Weather"));
        AppHarness.waitFor("the forecast", 8000, () -> storedWeather().version > 0 && shown().indexOf("km/h") >= 0);
        // The rows, without the title (the clock, centred on the first showing only).
        String beirut = shown().substring(shown().indexOf("': "));
        // Four cities are stored after the refresh.
        assertEquals(4, storedWeather().records.size());
        // Right rotates to another city and left comes back, the rows compared by their ending,
        // which leaves the title out.
        AppHarness.key(AppHarness.RIGHT);
        AppHarness.waitFor("the next city", 5000, () -> shown().indexOf("km/h") >= 0 && !shown().endsWith(beirut));
        AppHarness.key(AppHarness.LEFT);
        AppHarness.waitFor("Beirut again", 5000, () -> shown().endsWith(beirut));
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.menu();
    }

    @Test
    public void c_profileFormRefusesThenSends() throws Exception {
        AppHarness.click(AppHarness.find(Button.class, "Chat"));
        // The profile form is recognised by its interests label as the screen spells it.
        waitShown("intersts");
        InputField age = (InputField) AppHarness.find(InputField.class, null);
        // An age of 7 is refused with an error dialog; 25 with one interest ticked is sent.
        type(age, "7");
        press("ok");
        waitShown("Dialog 'error'");
        AppHarness.key(AppHarness.FIRE);
        type(age, "25");
        AppHarness.onUi(() -> ((CheckBoxItem) exact(Button.class, "movies")).setSelected(true));
        press("ok");
        // The send runs on its own thread and shows the server's answer over the main menu.
        AppHarness.waitFor("the answer", 5000, () -> AppHarness.screen() instanceof Dialog);
        String answer = shown();
        AppHarness.key(AppHarness.FIRE);
        AppHarness.menu();
        // The stub server keeps the profile under this phone's number, starting with the ticked
        // interest and then the age.
        assertTrue("cmd 24 is also ContentRoutes' and OperatorRoutes' (info=sudoku, code): " + answer,
                String.valueOf(ChatWeatherRoutes.profiles.get(AppMidlet.appSettings.phoneNumber)).startsWith("movies,25,"));
    }

    @Test
    public void d_contactsAddRefuseEditDeleteAndKept() throws Exception {
        AppHarness.click(AppHarness.find(Button.class, "Chat"));
        contacts();
        // Two contacts are added, the third repeats Ann's number and the fourth has an empty first
        // field; the loop index picks the outcome to expect. Each first value goes into nameField
        // and each second into mobileField, and findEntry later looks contacts up by the first.
        String[][] contacts = {{"5550001", "Ann"}, {"5550002", "Bob"}, {"5550001", "Ann again"}, {"", "Nobody"}};
        for (int i = 0; i < contacts.length; i++) {
            command("add");
            waitShown("nick name");
            type(ContactListScreen.getInstance().nameField, contacts[i][0]);
            type(ContactListScreen.getInstance().mobileField, contacts[i][1]);
            press("add");
            // The first two adds are confirmed by a note dialog.
            if (i < 2) {
                AppHarness.waitFor("the note", 5000, () -> AppHarness.screen() instanceof Dialog);
                AppHarness.key(AppHarness.FIRE);
            } else if (i == 2) {
                // A number already there is refused and both fields are cleared.
                waitShown("Dialog 'error'");
                AppHarness.key(AppHarness.FIRE);
                assertEquals("", ContactListScreen.getInstance().nameField.getText());
                command("back");
            } else {
                // An empty field: the press is ignored, the form stays.
                assertTrue(shown().indexOf("Nobody") >= 0);
                command("back");
            }
            // Every case returns to the contact list before the next add.
            contacts();
        }
        EntryList list = ContactListScreen.getInstance().contacts;
        // Only the first two entries are kept.
        assertEquals(2, list.getEntries().size());
        ComboBox box = (ComboBox) AppHarness.find(ComboBox.class, null);
        // Index 1 selects Bob's entry for editing; later index 0 selects Ann's for deletion, and
        // the left soft key answers the delete question.
        AppHarness.onUi(() -> box.setSelectedIndex(1));
        command("edit");
        waitShown("Bob");
        type(ContactListScreen.getInstance().mobileField, "Bobby");
        press("add");
        // Fire dismisses the dialog shown after the edit.
        AppHarness.key(AppHarness.FIRE);
        contacts();
        AppHarness.onUi(() -> ((ComboBox) AppHarness.find(ComboBox.class, null)).setSelectedIndex(0));
        command("delete");
        AppHarness.waitFor("the question", 5000, () -> AppHarness.screen() instanceof Dialog);
        AppHarness.key(AppHarness.SOFT_LEFT);
        contacts();
        command("back");
        AppHarness.menu();
        // What the next start loads: the store holds the edit and not the deleted contact.
        EntryList kept = new EntryList();
        RecordCache.getInstance().loadFirstRecord("RMSCs", null, kept, false);
        assertEquals(1, kept.getEntries().size());
        assertEquals("Bobby", kept.findEntry("5550002").mobileNumber);
        assertNull(kept.findEntry("5550001"));
    }

    @Test
    public void e_messagesBetweenTwoUsersAndFromAStranger() throws Exception {
        String me = AppMidlet.appSettings.phoneNumber;
        // Both other numbers are registered with the stub as subscribers before they send
        // anything.
        stub.StubServer.subscribers.add("5550002");
        stub.StubServer.subscribers.add("5550009");
        AppHarness.click(AppHarness.find(Button.class, "Chat"));
        contacts();
        // The list is a combo box: fire opens its choice, fire again opens the conversation.
        final Component list = AppHarness.find(ComboBox.class, null);
        AppHarness.onUi(() -> list.requestFocus());
        AppHarness.key(AppHarness.FIRE);
        AppHarness.key(AppHarness.FIRE);
        final InputField input = (InputField) AppHarness.find(InputField.class, null);
        assertNotNull(input);
        // Command 3 sends text to the receiver from the phone named by random.
        other("5550002", "cmd=3&receiver=" + me + "&text=hi+there");
        waitShown("hi there");
        type(input, "hello Bob");
        press("send");
        AppHarness.waitFor("the own message", 5000, () -> shown().indexOf("hello Bob") >= 0);
        final StringBuffer inbox = new StringBuffer();
        // Command 2 with counter 0 fetches Bob's messages; each poll's reply is appended until the
        // app's message is among them. Checked exceptions are rethrown as AssertionError because
        // the wait condition cannot throw them.
        AppHarness.waitFor("the message at the server", 5000, () -> {
            try {
                inbox.append(new String(other("5550002", "cmd=2&msgcounter=0"), "UTF-8"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return inbox.indexOf("hello Bob") >= 0;
        });
        // A stranger's message makes a new contact with the message queued.
        other("5550009", "cmd=3&receiver=" + me + "&text=who+am+I");
        AppHarness.waitFor("the new contact", 10000, () -> ContactListScreen.getInstance().contacts.findEntry("5550009") != null);
        assertEquals(1, ContactListScreen.getInstance().contacts.findEntry("5550009").items.size());
        // Two messages that arrive while the list is shown are both queued on the contact.
        command("back");
        contacts();
        other("5550002", "cmd=3&receiver=" + me + "&text=one");
        other("5550002", "cmd=3&receiver=" + me + "&text=two");
        AppHarness.waitFor("both queued", 10000, () -> ContactListScreen.getInstance().contacts.findEntry("5550002").items.size() == 2);
    }

    @Test
    public void f_storedForecastShownWithoutServer() throws Exception {
        // The conversation left open by the previous test is closed first.
        command("back");
        AppHarness.menu();
        // From here no request reaches the stub, so any forecast shown comes from the record
        // stored earlier.
        AppHarness.server.stop();
        AppHarness.click(AppHarness.find(Button.class, "Weather"));
        // The failed fetch says so in a modal dialog; the stored forecast is under it.
        AppHarness.waitFor("the error", 8000, () -> AppHarness.screen() instanceof Dialog);
        AppHarness.key(AppHarness.FIRE);
        waitShown("km/h");
    }
}
