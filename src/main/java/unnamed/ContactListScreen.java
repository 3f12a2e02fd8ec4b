/*
 * A single shared screen that lists the contacts stored as record 1 of "RMSCs" and offers an
 * add/edit form. showContactList builds the list form with a ComboBox, and showAddContact builds
 * the form; actionPerformed then acts on mode, where 1 means the list and 2 means the form.
 * Contacts are saved when option 2 is chosen on the list and after each add. The navigator is used
 * without a null check, so setNavigator must be called before the list is shown or used.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class ContactListScreen extends GameBase implements ActionHandler {

    /**
     * True when the form adds a new contact, false when it edits the selected one.
     */
    private boolean firstRun = true;
    /**
     * 1 while the list is shown, 2 while the add/edit form is shown.
     */
    private int mode = 1;
    public InputField nameField;
    public InputField mobileField;
    public EntryList contacts = new EntryList();
    public Screen listForm;
    private ComboBox contactList;
    private ListFactory listener;
    private DataListener navigator;
    private static ContactListScreen instance;

    public final void setNavigator(DataListener navigator) {
        this.navigator = navigator;
    }

    public final void setListListener(ListFactory listener) {
        this.listener = listener;
    }

    /**
     * Creates the screen on first use; later calls refresh the combo's items if the list was
     * already built.
     */
    public static ContactListScreen getInstance() {
        if(instance == null) {
            instance = new ContactListScreen();
        } else if(instance.contactList != null) {
            instance.contactList.refreshItems();
        }

        return instance;
    }

    /**
     * Loads record 1 of "RMSCs" into contacts, which stay unchanged if the store is empty or
     * unreadable, then marks every entry offline.
     */
    private ContactListScreen() {
        RecordCache.getInstance().loadFirstRecord("RMSCs", (RecordCallback)null, this.contacts, true);
        this.contacts.markAllOffline();
    }

    /**
     * Handles both combo selection and commands, with the branch picked by the current mode.
     */
    public final void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        switch(this.mode) {
            case 1:
                Contact contact = new Contact();
                // An empty Contact stands in when the list is empty, so no index is looked up in
                // an empty list.
                if(!this.contacts.hasNoEntries()) {
                    contact = (Contact)this.contacts.getEntries().elementAt(this.contactList.getSelectedIndex());
                }

                // Choosing an entry in the combo reports that contact to the navigator and does
                // nothing else.
                if(source instanceof ComboBox) {
                    this.navigator.onContactChosen(contact);
                    return;
                }

                switch(((Option)source).getId()) {
                    case 2:
                        // Option 2 saves the whole list to record 1 of "RMSCs", then tells the
                        // navigator the list was left.
                        RecordCache.getInstance().storeRecordDefault("RMSCs", (RecordCallback)null, this.contacts, true);
                        this.navigator.onListLeft();
                        break;
                    case 52:
                        // Option 52 opens an empty form in add mode.
                        this.showAddContact(true);
                        return;
                    case 53:
                        // Option 53 opens the form in edit mode and fills it from the selected
                        // contact after the fields are created.
                        this.showAddContact(false);
                        this.mobileField.setText(((Contact)contact).mobileNumber);
                        this.nameField.setText(((Contact)contact).nickName);
                        return;
                    case 54:
                        // Option 54 asks for confirmation; the removal rebuilds the list but is
                        // written to the store only by a later save on option 2 or an add.
                        if(Dialog.confirm((StyleConfig)null, "Are you sure u want to delete the contact: " + contact.mobileNumber, "yes", "no")) {
                            this.contacts.removeEntry(this.contactList.getSelectedIndex());
                            this.showContactList();
                            return;
                        }
                }
                break;
            case 2:
                // Only the form's button submits; other sources, such as the back command, fall
                // through to showing the list.
                if(event.getSource() instanceof Button) {
                    // Both fields must be filled; otherwise the form stays as it is.
                    if(this.nameField.getText() == null || this.nameField.getText().length() == 0 || this.mobileField.getText() == null || this.mobileField.getText().length() == 0) {
                        return;
                    }

                    if(this.firstRun) {
                        // A duplicate is found by the text of nameField; the existing entry's
                        // number is shown and both fields are cleared.
                        if(this.contacts.hasEntry(this.nameField.getText())) {
                            Dialog.showMessage("error", AppContext.getInstance().getResourceBundle().get("nalext") + " " + this.contacts.findEntry(this.nameField.getText()).mobileNumber, 3, null, "ok", null);
                            this.nameField.setText("");
                            this.mobileField.setText("");
                            return;
                        }

                        try {
                            // New contacts get id 0 and an empty note and are saved at once.
                            Contact added = new Contact(0, this.nameField.getText(), this.mobileField.getText(), "");
                            this.contacts.addEntry(added);
                            RecordCache.getInstance().storeRecordDefault("RMSCs", (RecordCallback)null, this.contacts, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        this.nameField.setText("");
                        this.mobileField.setText("");
                        Dialog.showMessage("info", "uad", 4, (Image2)null, "ok", (Image2)null);
                        this.showContactList();
                        this.nameField.clear();
                        return;
                    }

                    ((Contact)this.contacts.getEntries().elementAt(this.contactList.getSelectedIndex())).mobileNumber = this.mobileField.getText();
                    ((Contact)this.contacts.getEntries().elementAt(this.contactList.getSelectedIndex())).nickName = this.nameField.getText();
                    // An edit changes the selected entry in place and is not written to the store
                    // here.
                    Dialog.showMessage("info", "contact saved", 4, (Image2)null, "ok", (Image2)null);
                }

                // Completed edits and non-button sources both end back at the list.
                this.showContactList();
            default:
        }
    }

    /**
     * Rebuilds the list screen on every call, then calls the navigator's onListShown after showing it.
     */
    public final void showContactList() {
        // Mode is set first so the actions of the new form go to the list branch.
        this.mode = 1;
        this.listForm = new AnimatedChatScreen("Contacts");
        this.listForm.setLayout(new LinearLayout(2));
        this.contactList = new ComboBox(this.contacts.getEntries());
        this.contactList.setActionHandler(this);
        // While not logged in, the combo is shown but inactive.
        if(!DisplayManager.getInstance().isLoggedIn()) {
            this.contactList.setActive(false);
        }

        this.contactList.setListFactory(this.listener);
        this.contactList.setVisibleRows(1);
        this.listForm.add(this.contactList);
        this.listForm.addCommand(backCommand());
        this.listForm.setBackCommand(backCommand());
        // Delete and edit are offered only when there are entries, so their index lookups have
        // something to select.
        if(!this.contacts.hasNoEntries()) {
            this.listForm.addCommand(new Option("delete", 54));
            this.listForm.addCommand(new Option("edit", 53));
        }

        this.listForm.addCommand(new Option("add", 52));
        this.listForm.setCommandListener(this);
        showScreen(this.listForm);
        this.navigator.onListShown();
    }

    public final void showAddContact(boolean adding) {
        // firstRun tells the mode 2 branch whether to add or to update the selection.
        this.firstRun = adding;
        this.mode = 2;
        Screen form = new AnimatedChatScreen("Add Contact");
        form.setLayout(new LinearLayout(2));
        int i = 0;
        TextLabel mobileLabel = new TextLabel("mobile No");
        // labelWidth ends as the wider of the two labels, so both rows line up.
        int labelWidth = Math.max(mobileLabel.getPreferredWidth(), 0);
        TextLabel nickLabel = new TextLabel("nick name");
        labelWidth = Math.max(nickLabel.getPreferredWidth(), labelWidth);
        this.nameField = new InputField();
        // The field under the "mobile No" label takes phone-number input in mode "123".
        this.nameField.setConstraints(TextField.PHONENUMBER);
        this.nameField.setInputModeOrder(new String[]{"123"});
        this.mobileField = new InputField();
        Panel mobileRow = createTitled(mobileLabel.getText(), this.nameField, labelWidth);
        Panel nickRow = createTitled(nickLabel.getText(), this.mobileField, labelWidth);
        form.add(mobileRow);
        form.add(nickRow);
        Button addButton = new Button("add");
        Panel buttonRow = new Panel(new BoxLayout(4));
        buttonRow.add(addButton);
        form.add(buttonRow);
        addButton.setActionHandler(this);
        form.addCommand(backCommand());
        form.setBackCommand(backCommand());
        form.setCommandListener(this);
        showScreen(form);
    }

    /**
     * Only the list view refreshes, and it does so by posting RefreshTask to the display.
     */
    public final void refresh() {
        if(this.mode == 1) {
            DisplayManager.getInstance().post(new RefreshTask(this));
        }

    }

    /**
     * Lets other classes reach the combo.
     */
    static ComboBox getContactList(ContactListScreen screen) {
        return screen.contactList;
    }
}
