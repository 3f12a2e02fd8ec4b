package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.TextField;

/**
 * The operator's help menus (main menu entry 1). The menu for a key K lists the entries K_1 to
 * K_n (count K_S, title K_T), each a button tagged with its entry key. An entry with a count of
 * its own is a sub-menu; for any other entry K_A names what it is: "bill" the bill, "MI" or
 * "MCSMS" a service whose help text K_H shows with the cancel and subscribe commands.
 */
public final class MtcHelpScreen extends GameBase {

    /**
     * The operator account the bill is asked for, kept in the store "OpcoAccMtc".
     */
    static final class MtcSettings extends Record {
        String number = "";
        String password = "";

        public final void writeTo(ExtendedDataOutputStream out) throws IOException {
            out.writeString(this.number);
            out.writeString(this.password);
        }

        public final void readFrom(ExtendedDataInputStream in) throws IOException {
            this.number = in.readString();
            this.password = in.readString();
        }
    }

    final MtcSettings mtcSettings = new MtcSettings();
    private String rootKey;
    private InputField numberField;
    private InputField passwordField;

    public MtcHelpScreen() {
        RecordCache.getInstance().loadFirstRecord("OpcoAccMtc", null, mtcSettings, true);
    }

    /**
     * The first menu built goes back home; a sub-menu goes back to its parent menu.
     */
    public final void buildScreen(String key) {
        if (rootKey == null) {
            rootKey = key;
        }
        Hashtable strings = AppContext.getInstance().getResourceBundle();
        int count = Integer.parseInt((String) strings.get(key + "_S"));
        Screen screen = new AnimatedChatScreen(key + "_T");
        screen.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        for (int i = 1; i <= count; i++) {
            Button button = new Button((String) strings.get(key + "_" + i));
            button.putClientProperty("tag", key + "_" + i);
            button.setActionHandler(new HelpButtonListener(this));
            screen.add(button);
        }
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        if (key.equals(rootKey)) {
            screen.addCommandListener(new HelpMenuCommandListener(this, screen));
        } else {
            screen.addCommandListener(new DeleteLastListener(this, key));
        }
        showScreen(screen);
    }

    /**
     * cmd is the pressed button's text, arg its tag: an entry key, or the bill entry's key plus
     * "_L" for the login form's button.
     */
    public final void handleCommand(String cmd, String arg) {
        Hashtable strings = AppContext.getInstance().getResourceBundle();
        String action = (String) strings.get(arg + "_A");
        if (arg.endsWith("_L")) {
            mtcSettings.number = numberField.getText();
            mtcSettings.password = passwordField.getText();
            RecordCache.getInstance().readFirstRecord("OpcoAccMtc", null, mtcSettings);
            showBill(stripSuffix(arg));
        } else if (strings.get(arg + "_S") != null) {
            buildScreen(arg);
        } else if ("bill".equals(action)) {
            showLogin(cmd, arg);
        } else {
            Screen page = new AnimatedChatScreen(cmd);
            page.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
            page.add(new LocalizedItem(arg + "_H", 1, 10));
            page.addCommand(cancelCommand());
            page.addCommand(subscribeCommand());
            page.setBackCommand(cancelCommand());
            if ("MI".equals(action)) {
                page.addCommandListener(new MiServiceListener(this, arg));
            } else {
                page.addCommandListener(new McsmsServiceListener(this, arg));
            }
            showScreen(page);
        }
    }

    /**
     * The number and password the bill is asked with, filled from the store.
     */
    private void showLogin(String title, String key) {
        Screen form = new AnimatedChatScreen(title);
        form.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        numberField = new InputField();
        numberField.setConstraints(TextField.PHONENUMBER);
        numberField.setText(mtcSettings.number);
        passwordField = new InputField();
        passwordField.setConstraints(TextField.PASSWORD);
        passwordField.setText(mtcSettings.password);
        TextLabel numberLabel = new TextLabel("mobno");
        int width = Math.max(numberLabel.getPreferredWidth(), 0);
        TextLabel passLabel = new TextLabel("TXT_PASS");
        width = Math.max(passLabel.getPreferredWidth(), width);
        Button login = new Button("ok");
        login.putClientProperty("tag", key + "_L");
        login.setActionHandler(new HelpButtonListener(this));
        Panel buttonPanel = new Panel(new BoxLayout(CellStyle.CENTER));
        buttonPanel.add(login);
        addAll(form, new Component[] { createTitled(numberLabel.getText(), numberField, width),
                createTitled(passLabel.getText(), passwordField, width), buttonPanel });
        form.addCommand(backCommand());
        form.setBackCommand(backCommand());
        form.addCommandListener(new DeleteLastListener(this, key));
        showScreen(form);
    }

    /**
     * Shows the bill screen with a waiting note; BillingTask fills it from the server's reply.
     */
    private void showBill(String key) {
        Screen dialog = new AnimatedChatScreen(key);
        dialog.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        TextLabel statusLabel = new TextLabel("plwait");
        TextLabel detailLabel = new TextLabel("");
        dialog.add(statusLabel);
        dialog.addCommand(backCommand());
        dialog.setBackCommand(backCommand());
        dialog.addCommandListener(new DeleteLastListener(this, key));
        showScreen(dialog);
        new Thread(new BillingTask(this, dialog, statusLabel, detailLabel, key)).start();
    }
}
