/*
 * Drives an operator web-to-SMS flow: an account form that edits a UserRecord, a composer that
 * sends or saves messages, a help screen and an outbox list. The byte state field records which
 * screen is active, and actionPerformed routes every button and command event through it, so each
 * screen sets state before it is shown. Sends run as an SmsSendTask on a new thread, while saved
 * messages are appended to an Outbox kept under the "OpcoSMS" record. Contact picking goes to the
 * shared ContactListScreen, which calls back through the ContactNavigator methods here.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.TextField;

public final class OperatorSmsScreen extends GameBase implements ActionHandler, ContactNavigator {

	private TextLabel infoLabel;
	private UserRecord settings;
	private String recordName;
	/**
	 * Message mode passed in by the caller; 16 adds the captcha row and a third button to the
	 * composer, and the value is copied into settings.type when the account form is saved.
	 */
	private byte mode;
	private String operatorName;

	/**
	 * True when either the user name or the password is null or empty; the account flow opens the
	 * composer only when both are filled.
	 */
	public final boolean isSettingsMissing() {
		boolean missing = true;
		if (
			(settings.password == null) ||
			(settings.userName == null) ||
			(settings.userName.compareTo("") == 0) ||
			(settings.password.compareTo("") == 0)
		) {
			missing = true;
		} else {
			missing = false;
		}
		return missing;
	}

	/**
	 * Active screen, one of the STATE_ constants below; actionPerformed switches on it, so it must
	 * match the screen on display for events to reach the right branch.
	 */
	private byte state = 0;
	/**
	 * 0 sends control back to target on exit or after saving; 1 opens the composer after saving
	 * when credentials exist, else returns to target with stripSuffix applied; other values do
	 * nothing on those paths.
	 */
	private byte exitMode;
	private String target;

	private static final byte STATE_ACCOUNT = 0;
	private static final byte STATE_SEND = 1;
	private static final byte STATE_HELP = 2;
	private static final byte STATE_MESSAGES = 3;

    /**
     * Saved messages, loaded in the constructor and rewritten to the record after each append or
     * removal.
     */
    private Outbox outbox = new Outbox();
    
    private ContactListScreen manager;

	private Screen mainForm;
	private InputField userField;
	private InputField passField;
	private ChoiceBox typeChoice;
	private InputField nameField;

	private Screen composeForm;
	private InputField phoneField;
	private TextArea messageField;
	private Button sendButton;
	private Button saveButton;
	private Button contactsButton;

	private InputField captchaField;
	private TextLabel smsLeftLabel;
	private NamedScreen parentListener;

	/**
	 * Size of the box set as infoLabel's icon in the captcha row.
	 */
	private int labelHeight = 45;
	private int labelWidth = 125;

    /**
     * Cleared only when the add-contact screen opens after a send, so onListShown returns to the
     * composer in that case alone.
     */
    private boolean readyToShow = true;

	public OperatorSmsScreen(UserRecord user, String recordStore, byte messageMode, String operatorName, NamedScreen listener) {
		settings = user;
		recordName = recordStore;
		mode = messageMode;
		this.operatorName = operatorName;
		parentListener = listener;

        // Fills outbox from the stored record before any save can append to it; saveMessage and
        // the outbox screen write back under the same record name.
        RecordCache.getInstance().loadFirstRecord("OpcoSMS", null, outbox, true);
		manager = ContactListScreen.getInstance();
		// Registers this screen so the contact list reports picks and exits through
		// onContactChosen, onListLeft and onListShown.
		manager.setNavigator(this);
		// Status icons for the contact list renderer, keyed by string codes.
		Hashtable icons = new Hashtable();
		Localizer l = loadResource("chat");
		icons.put("1", l.getImage("online.png"));
        icons.put("4", l.getImage("busy.png"));
        icons.put("4", l.getImage("offline.png"));
        icons.put("5", l.getImage("busy.png"));
        manager.setListListener(new ItemRenderer(new Contact(), icons));
	}

	/**
	 * Builds the account form from settings and shows it; targetScreen and exitAction are kept so
	 * actionPerformed can decide where saving or exiting leads.
	 */
	public final void showAccountForm(String targetScreen, byte exitAction) {
		state = STATE_ACCOUNT;
		target = targetScreen;
		exitMode = exitAction;

		mainForm = new AnimatedChatScreen("TXT_NEWACC");

		nameField = new InputField();
		nameField.setEditable(false);
		// Index 0 (Prepaid) corresponds to settings.level 1 and index 1 to level 0, both when
		// filling the form and when saving it.
		ChoiceBox userAccount = new ChoiceBox(new String[] { "Prepaid (units)", "Postpaid" });
		typeChoice = userAccount;
		userAccount.setListFactory(new CheckBoxListRenderer());
		userField = new InputField();
		userField.setHint("abc");
		passField = new InputField();
		passField.setConstraints(TextField.PASSWORD);
		passField.setHint("abc");

		nameField.setText(settings.accountName);
		if (settings.level == 1)
			userAccount.setSelected(0, true);
		else
			userAccount.setSelected(1, true);
		userField.setText(settings.userName);
		passField.setText(settings.password);

		LinearLayout layout = new LinearLayout(2);
		mainForm.setLayout(layout);

		TextLabel nameLabel = new TextLabel("TXT_ACC_NAME");
		// Label column width is the largest preferred width of the five labels, so the titled rows
		// line up; widths 40, 55, 70, 30 and 50 give 70.
		int width = Math.max(nameLabel.getPreferredWidth(), 0);

		TextLabel operatorLabel = new TextLabel("TXT_OPERATOR");
		width = Math.max(operatorLabel.getPreferredWidth(), width);

		TextLabel subscriptionLabel = new TextLabel("TXT_SUBSCRIPTION");
		width = Math.max(subscriptionLabel.getPreferredWidth(), width);

		TextLabel userLabel = new TextLabel("TXT_USER");
		width = Math.max(userLabel.getPreferredWidth(), width);

		TextLabel passLabel = new TextLabel("TXT_PASS");
		width = Math.max(passLabel.getPreferredWidth(), width);

		Panel namePanel = createTitled(nameLabel.getText(), nameField, width);
		Panel typePanel = createTitled(subscriptionLabel.getText(), typeChoice, width);
		Panel userPanel = createTitled(userLabel.getText(), userField, width);
		Panel passPanel = createTitled(passLabel.getText(), passField, width);

		Button saveButton = new Button("save");
        Panel buttonPanel = new Panel(new BoxLayout(4));
		buttonPanel.add(saveButton);
		saveButton.setActionHandler(this);

		addAll(mainForm, new Component[] { namePanel, typePanel, userPanel, passPanel, buttonPanel });

		mainForm.addLeftCommand(exitCommand());
		mainForm.addRightCommand(exitCommand());
		mainForm.addLeftCommand(helpCommand());
		mainForm.setCommandListener(this);

		showScreen(mainForm);
	}

	/**
	 * Runs LoadBalanceTask on a new thread and returns at once.
	 */
	public final void loadBalance() {
		Thread task = new LoadBalanceTask(this);
		task.start();
	}

	/**
	 * Starts the balance load, then builds and shows the composer for targetScreen.
	 */
	public final void showComposer(String targetScreen) {
		loadBalance();
		buildComposer(targetScreen);
	}

	/**
	 * Builds and shows the compose screen: ad banner, To row with the remaining-SMS count, phone
	 * field with contacts button, message area, buttons, plus the captcha row in mode 16. Any
	 * exception ends the method with no further steps.
	 */
	public final void buildComposer(String targetScreen) {
		try {
			state = STATE_SEND;
			target = targetScreen;

			composeForm = new AnimatedChatScreen(targetScreen + "_T");
			LinearLayout layout = new LinearLayout(2);
			composeForm.setLayout(layout);
			composeForm.getLayout().getStyle().setPadding(0, 0, 6, 6);
			
			AdRecord indexHeader = new AdRecord();
			RecordCache.getInstance().loadFirstRecord("RMSAds" + String.valueOf(2), null, indexHeader, true);
			AdBanner banner = new AdBanner(indexHeader);

			TextLabel numberLabel = new TextLabel("TXT_TO");
			TextLabel leftLabel = new TextLabel("SMS left:");
			
			// Placeholder text until the balance is written; getSmsLeftLabel exposes this label to
			// other classes.
			smsLeftLabel = new TextLabel("...");
			Panel balancePanel = new Panel(new BoxLayout());
			balancePanel.add(leftLabel);
			balancePanel.add(smsLeftLabel);
			Panel numberPanel = new Panel(new Layout());
			numberPanel.add("West", numberLabel);
			numberPanel.add("East", balancePanel);
			
			phoneField = new InputField();
			phoneField.setConstraints(TextField.PHONENUMBER);
			phoneField.setInputModeOrder(new String[] { "123" });
			Panel phonePanel = new Panel(new Layout());
			phonePanel.add("Center", phoneField);
			contactsButton = new Button("ctx");
			contactsButton.setActionHandler(this);
			phonePanel.add("East", contactsButton);

			TextLabel messageLabel = new TextLabel("TXT_TEXT");

			messageField = new TextArea(2, 50);
			phoneField.setNextFocusDown(messageField);
			messageField.setNextFocusUp(phoneField);
			phoneField.setFocusable(false);
			messageField.setRows(0);
			messageField.setWrapped(true);
			messageField.setScrollable(true);

			sendButton = new Button("send");
			sendButton.setNextFocusDown(sendButton);
			sendButton.setActionHandler(this);
			Panel sendPanel = new Panel(new BoxLayout(4));
			sendPanel.add(sendButton);

			saveButton = new Button("save");
			saveButton.setNextFocusDown(saveButton);
			saveButton.setActionHandler(this);
			saveButton.setNextFocusUp(messageField);
			Panel savePanel = new Panel(new BoxLayout(4));
			savePanel.add(saveButton);

			Button refreshButton = new Button("Refresh Code");
			refreshButton.setActionHandler(new RefreshCodeAction(this));
			Panel refreshPanel = new Panel(new BoxLayout(4));
			refreshPanel.add(refreshButton);

			Panel buttonPanel = null;
			// Mode 16 shows the captcha panel and spreads the buttons evenly
			if (mode == 16) {
				buttonPanel = new Panel(new BoxLayout());
				// Space left for gaps is the form width minus 12, the layout margins at indexes 1
				// and 3 and the three button panels, split among four spacers; width 240 with
				// margins 2 and 2 and panels 60, 60 and 80 leaves 240 - 216 = 24, so each spacer
				// is 6.
				int preferred = 12 + composeForm.getLayout().getStyle().getMargin(1) + composeForm.getLayout().getStyle().getMargin(3);
				preferred += sendPanel.getPreferredWidth() + savePanel.getPreferredWidth() + refreshPanel.getPreferredWidth();
				int spacerWidth = (composeForm.getWidth() - preferred) / 4;
				TextLabel spacer = new TextLabel();
				spacer.setPreferredWidth(spacerWidth);
				buttonPanel.add(spacer);
				buttonPanel.add(sendPanel);
				spacer = new TextLabel();
				spacer.setPreferredWidth(spacerWidth);
				buttonPanel.add(spacer);
				buttonPanel.add(savePanel);
				spacer = new TextLabel();
				spacer.setPreferredWidth(spacerWidth);
				buttonPanel.add(spacer);
				buttonPanel.add(refreshPanel);
				spacer = new TextLabel();
				spacer.setPreferredWidth(spacerWidth);
				buttonPanel.add(spacer);
			} else {
				// Other modes place only send and save, in a one-by-two grid.
				buttonPanel = new Panel(new GridLayout(1, 2));
				buttonPanel.add(sendPanel);
				buttonPanel.add(savePanel);
			}
			System.out.println(composeForm.getLayout().getPreferredWidth() + " " + composeForm.getWidth());

			Panel infoPanel = new Panel(new Layout());
			infoLabel = new TextLabel(getLoader());
			infoLabel.setIcon(new Size(labelWidth, labelHeight));
			infoLabel.setAlignment(4);
			infoLabel.setGap(4);
			infoLabel.getStyle().setAlignment(0);

			clearMargins(infoLabel, 0, 0, 0, 0);

			Panel enterPanel = new Panel(new LinearLayout(2));
			captchaField = new InputField();
			captchaField.setHint("ABC");
			TextLabel enterLabel = new TextLabel("Enter Code:");
			enterLabel.getStyle().setAlignment(0);

			enterPanel.add(enterLabel);
			enterPanel.add(captchaField);
			
			infoPanel.add("East", infoLabel);
			infoPanel.add("Center", enterPanel);
			infoPanel.getStyle().setAlignment(255);
			infoPanel.getStyle().setBackgroundColor(0xcccccc);

			setMargins(infoPanel, 5, 5, 2, 2, 5, 5, 2, 2);

			// In mode 16 the send button starts inactive and the captcha row sits between the
			// message area and the buttons.
			if (mode == 16) {
				sendButton.setActive(false);
				addAll(composeForm, new Component[] { banner, numberPanel, phonePanel, messageLabel, messageField, infoPanel, buttonPanel });
			} else
				addAll(composeForm, new Component[] { banner, numberPanel, phonePanel, messageLabel, messageField, buttonPanel });

			composeForm.addLeftCommand(backCommand());
			composeForm.addRightCommand(backCommand());
			composeForm.addLeftCommand(new Option("outbx", 69));
			composeForm.setCommandListener(this);

			showScreenWithKey(composeForm, chatKey);
			phoneField.requestFocus();

		} catch (Exception e) {
		}
	}

	/**
	 * Posts LoadCodeTask to the display manager instead of starting a thread.
	 */
	public final void requestUpdate() {
		DisplayManager.getInstance().post(new LoadCodeTask(this));
	}

	/**
	 * Appends the number and the message bytes in the platform default encoding, then rewrites the
	 * OpcoSMS record; the outbox screen turns the bytes back into text with new String.
	 */
	public final void saveMessage(String toNumber, String message) {
		outbox.items.addElement(new OutboxEntry(toNumber, message.getBytes()));

        RecordCache.getInstance().storeRecordIndex("OpcoSMS", null, outbox, true);
	}

	/**
	 * Buttons and commands share this handler; each state tells them apart by the event source
	 * being a Button or ComboBox, and otherwise by the command id.
	 */
	public final void actionPerformed(ActionEvent event) {
		switch (state) {
			case STATE_ACCOUNT :
				if ((event.getSource()) instanceof Button) {
					settings.accountName = nameField.getText();
					settings.userName = userField.getText();
					settings.password = passField.getText();
					settings.type = mode;
					if (typeChoice.getSelectedIndex() == 0)
						settings.level = 1;
					else
						settings.level = 0;

					// If either the user name or the password has text, an AccountCheckTask screen
					// takes over; only with both empty is settings passed to readFirstRecord and
					// the exit mode applied.
					if ((settings.userName.length() > 0) || (settings.password.length() > 0)) {
						Screen form = new AccountCheckTask(this, "vuap");
						showScreen(form);
					} else {
						RecordCache.getInstance().readFirstRecord(recordName, null, settings);
						if (exitMode == 0)
							parentListener.handleSelection(target);
						else if (exitMode == 1) {
							// Exit mode 1 opens the composer only when both credentials are
							// filled; otherwise a note is shown and control returns to the
							// stripped target.
							if (isSettingsMissing()) {
								Dialog.show("note", "nosmswinfo", 5, null, "ok", null);
								parentListener.handleSelection(stripSuffix(target));
							} else
								buildComposer(target);

						}
					}
				} else {
					int id = event.getCommand().getId();
					// Exit with a stored level of 5 goes home; any other exit follows exitMode as
					// saving does.
					if ((id == exitCommandId) && (settings.level == 5)) {
						showHome();
					} else if (id == exitCommandId) {
						if (exitMode == 0)
							parentListener.handleSelection(target);
						else if (exitMode == 1)
							parentListener.handleSelection(stripSuffix(target));
					} else if (id == helpCommandId) {
						// Help screen built from the parent's screen name; any later event in
						// STATE_HELP returns to the account form.
						state = STATE_HELP;
						Screen form = new AnimatedChatScreen();
						LinearLayout layout = new LinearLayout(2);
						form.setLayout(layout);
						LocalizedItem helpContent = new LocalizedItem(parentListener.getScreenName(), 2, 10);
						helpContent.getTextItem().setText(helpContent.getFieldItem().getText());
						form.add(helpContent);
						form.setScrollable(false);
						form.addLeftCommand(backCommand());
						form.setCommandListener(this);
						showScreen(form);
					}
				}
				break;

			case STATE_SEND :
				if (event.getSource() instanceof Button) {
					if ((Button) event.getSource() == saveButton) {
						saveMessage(phoneField.getText(), messageField.getText());
						phoneField.setText("");
						messageField.setText("");
						Dialog.show("info", "msio", 4, null, "ok", null, 2000L);
					} else if ((Button) event.getSource() == contactsButton) {
						manager.showContactList();
					} else {
						// In mode 16 an empty captcha stops the send and moves focus to the
						// captcha field.
						if ((mode == 16) && (captchaField.getText().length() == 0)) {
							Dialog.show("Captcha!", "Please fill in the captcha", 5, null, "ok", null);
							captchaField.requestFocus();
							break;
						}
						
						String destination = phoneField.getText();

						// Numbers shorter than eight characters, such as 1234567, are rejected
						// with a message.
						if ((destination == null) || (destination.length() < 8)) {
                            String message = (String) AppContext.getInstance().getResourceBundle().get("pevmn");
							Dialog.show("WEB2SMS", (message), 3, null, "ok", null);
							break;
						}

						// Replace a leading + with the 00 international prefix
						if (destination.startsWith("+"))
							destination = "00" + destination.substring(1);

                        // E.g. +4412345678 goes out as 004412345678, and this converted form is
                        // also what the contact lookup checks.
                        String number = destination;
                        String message = messageField.getText();
                        // The send runs on its own thread, and the fields are cleared at once
                        // without waiting for its result.
                        SmsSendTask task = new SmsSendTask(this, number, message);
                        new Thread(task).start();
                        phoneField.setText("");
                        messageField.setText("");
                        // For an unknown number the user may add a contact; the number is placed
                        // into the add form's name field and focus moves to its mobile field.
                        if (!manager.contacts.hasEntry(number)) {
                            if (Dialog.confirm("contact", "duwac", "yes", "no")) {
                                readyToShow = false;
                                manager.showAddContact(true);
                                manager.nameField.setText(number);
                                manager.mobileField.requestFocus();
                            }
                        } else {
                            composeForm.revalidate();
                            showScreen(composeForm);
                        }
                        break;
					}
				} else {
					int id = event.getCommand().getId();
					// Command id 2 leaves the composer, first offering to save any unsent phone or
					// message text; every other command opens the outbox list.
					if (id == 2) {
						if (
							((phoneField.getText().length() > 0) || (messageField.getText().length() > 0)) && Dialog
								.confirm("SMS", "scm", "yes", "no")) {
							saveMessage(phoneField.getText(), messageField.getText());
							Dialog.show("info", "msio", 4, null, "ok", null, 2000L);
						}
						parentListener.handleSelection(stripSuffix(target));
					} else {
						state = STATE_MESSAGES;
						Screen form = new AnimatedChatScreen("Outbox");

						LinearLayout layout = new LinearLayout(2);
						form.setLayout(layout);

						// The list is built over outbox.items with one visible row and an empty
						// icon table.
						ComboBox list = new ComboBox(outbox.items);
						list.setActionHandler(this);
						list.setListFactory(new ItemRenderer(new OutboxEntry(), new Hashtable()));

						list.setVisibleRows(1);
						list.setWrapping(false);
						form.add(list);
						form.addLeftCommand(backCommand());
						form.addRightCommand(backCommand());
						form.setCommandListener(this);
						showScreen(form);
					}
				}
				break;

			case STATE_HELP :
				state = STATE_ACCOUNT;
				showScreen(mainForm);
				break;

			case STATE_MESSAGES :
				if (event.getSource() instanceof ComboBox) {
					ComboBox list = (ComboBox) event.getSource();
					// Picking an entry loads it into the composer and deletes it from the outbox,
					// rewriting the record, so it must be saved again to stay in the outbox.
					OutboxEntry message = (OutboxEntry) list.getSelectedItem();
					state = STATE_SEND;
					phoneField.setText(message.phone);
					messageField.setText(new String(message.body));
					Screen form = composeForm;
					showScreen(form);
					sendButton.requestFocus();
					int index = list.getSelectedIndex();
                    outbox.items.removeElementAt(index);
                    RecordCache.getInstance().storeRecordIndex("OpcoSMS", null, outbox, true);
				} else {
					int id = event.getCommand().getId();
					// Only command id 2 leaves the outbox; other commands are ignored.
					if (id == 2) {
						state = STATE_SEND;
						showScreen(composeForm);
					}
				}

				break;
		}
	}

	/**
	 * Puts the chosen contact's nickName into the phone field and returns to the composer with
	 * focus on the message.
	 */
	public final void onContactChosen(Contact contact) {
		state = STATE_SEND;
		phoneField.setText(contact.nickName);
		showScreen(composeForm);
		messageField.requestFocus();
	}

	/**
	 * Leaving the contact list always returns to the composer and sets readyToShow back to true.
	 */
	public final void onListLeft() {
        readyToShow = true;
        state = STATE_SEND;
        showScreen(composeForm);
    }

    public final void onListShown() {
        if (!readyToShow) {
            readyToShow = true;
            state = STATE_SEND;
            showScreen(composeForm);
        }
    }

    /**
     * Package-level accessors return a private field's current value, so getComposeForm, for
     * example, gives null until buildComposer has run.
     */
    static Screen getComposeForm(OperatorSmsScreen screen) {
        return screen.composeForm;
    }

    static byte getMode(OperatorSmsScreen screen) {
        return screen.mode;
    }

    static InputField getCaptchaField(OperatorSmsScreen screen) {
        return screen.captchaField;
    }

    static UserRecord getSettings(OperatorSmsScreen screen) {
        return screen.settings;
    }

    static String getOperatorName(OperatorSmsScreen screen) {
        return screen.operatorName;
    }

    static TextLabel getSmsLeftLabel(OperatorSmsScreen screen) {
        return screen.smsLeftLabel;
    }

    static TextLabel getInfoLabel(OperatorSmsScreen screen) {
        return screen.infoLabel;
    }

    static Button getSendButton(OperatorSmsScreen screen) {
        return screen.sendButton;
    }

    static InputField getUserField(OperatorSmsScreen screen) {
        return screen.userField;
    }

    static InputField getPassField(OperatorSmsScreen screen) {
        return screen.passField;
    }

    static Screen getMainForm(OperatorSmsScreen screen) {
        return screen.mainForm;
    }

    static byte getExitMode(OperatorSmsScreen screen) {
        return screen.exitMode;
    }

    static NamedScreen getParentListener(OperatorSmsScreen screen) {
        return screen.parentListener;
    }

    static String getTarget(OperatorSmsScreen screen) {
        return screen.target;
    }

    static String getRecordName(OperatorSmsScreen screen) {
        return screen.recordName;
    }
}
