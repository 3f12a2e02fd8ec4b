/*
 * Single shared controller for the chat feature, fetched through getInstance. openChat sends the
 * first opening in a run to the profile form and later ones to start, which sets the chat theme
 * and status icons and shows the contact list. Choosing a contact shows that contact's
 * conversation screen, either cached or newly built, and then moves any queued messages into it.
 * routeMessage handles incoming messages: it updates presence, appends to the open conversation,
 * or queues messages on the contact, adding a stored contact for an unknown sender. Static
 * accessors let worker threads read and change its fields.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class ChatController extends GameBase implements ActionHandler, DataListener {
	/**
	 * Screen mode: 0 after leaving the list, 1 while the contact list is shown, 2 while a
	 * conversation is open. actionPerformed acts only in 2, and routeMessage delivers straight to
	 * the screen only in 2.
	 */
	private int state = 0;
	private static ChatController instance = null;
	private InputField chatForm;
	private Panel messageList;
	private ContactListScreen contacts;
	/**
	 * Nickname of the open conversation; routeMessage compares it with the sender by short key.
	 */
	private String currentChatId = "";
	private boolean firstRun = true;
	/**
	 * Set when leaving a conversation for the list, so the next onListShown skips exactly one
	 * contact sync.
	 */
	private boolean skipNext = false;
	private boolean connected = true;
	/**
	 * Short contact key to built conversation screen, so reopening a contact keeps its message
	 * history for the rest of the run.
	 */
	private Hashtable conversations = new Hashtable();
	/**
	 * Filled by kind 7 messages; a payload that is not a decimal long makes Long.parseLong throw
	 * out of routeMessage.
	 */
	private long lastPing = 0;
	private boolean refreshing = false;
	private boolean followUpPending = true;
	private boolean followUpRunning = false;

	/**
	 * The main menu's chat entry. On the chat's first opening in a run the profile form (age,
	 * gender, interests) is asked for; its ok sends it and returns home. Later openings show the
	 * contacts.
	 */
	public final void openChat() {
		if(firstRun) {
			// Cleared before the form is shown, so any later call goes to start even if the form
			// is never submitted.
			clearFirstRun(this, false);
			showScreen(new ChatFormFactory().createProfileForm("profile", "Tell us about you", new String[]{"male", "female"},
					new String[]{"music", "sports", "movies", "travel", "games", "books", "food", "art"},
					"Age: two digits", "Choose an interest"));
			return;
		}
		start();
	}

	public final void onContactChosen(final Contact entry) {
		state = 2;
		// Conversations are keyed by the short key, so nicknames that share a short key share one
		// screen.
		final String key = EntryList.toShortKey(entry.nickName);
		currentChatId = entry.nickName;
		if(conversations.containsKey(key)) {
			final Screen chatFormScreen = (Screen) conversations.get(key);
			// The child indexes follow the add order below: the ad banner is child 0, the message
			// list child 1 and the input panel child 2, with the input field as its child 0. The
			// fields are rebound so appendMessage writes into this contact's screen.
			messageList = (Panel) chatFormScreen.getContent().getChild(1);
			chatForm = (InputField) ((Panel) chatFormScreen.getContent().getChild(2)).getChild(0);
			GameBase.showScreen(chatFormScreen);
		}
		else {
			final Screen screen;
			(screen = new AnimatedChatScreen(entry.mobileNumber)).setLayout(new Layout());
			screen.setScrollable(false);
			final AdRecord ads = new AdRecord();
			RecordCache.getInstance().loadFirstRecord("RMSAds" + String.valueOf(4), null, ads, true);
			final AdBanner adBanner = new AdBanner(ads);
			screen.add((Object) "North", (Component) adBanner);
			final Button sendButton;
			(sendButton = new Button("send")).setActionHandler(this);
			final InputField chatForm = new InputField();
			chatForm.setEditable(false);
			chatForm.setFocusable(true);
			chatForm.setMultiline(true);
			this.chatForm = chatForm;
			final Panel messageList = new Panel(new LinearLayout(2));
			this.messageList = messageList;
			this.chatForm.setSubmitButton(sendButton);
			sendButton.setNextFocusUp(adBanner);
			this.messageList.setAutoScroll(false);
			this.messageList.setScrollable(true);
			screen.add((Object) "Center", (Component) this.messageList);
			Panel chatLayout;
			(chatLayout = new Panel(new Layout())).add((Object) "Center", (Component) chatForm);
			chatLayout.add((Object) "East", (Component) sendButton);
			screen.add((Object) "South", (Component) chatLayout);
			screen.setLeftCommand(backCommand());
			screen.addCommand(backCommand());
			screen.setCommandListener(this);
			// Cached before being shown, so the next choice of this contact takes the reuse
			// branch.
			conversations.put(key, screen);
			GameBase.showScreen(screen);
			chatForm.requestFocus();
		}
		// Runs after either branch, when chatForm and messageList already belong to this contact's
		// screen.
		showPendingMessages(entry);
	}

	public final void onListLeft() {
		state = 0;
		showHome();
	}

	public final void onListShown() {
		if(skipNext) {
			skipNext = false;
			return;
		}
		startSync();
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		final Object source = evt.getSource();
		switch (state) {
			case 2:
				if(source instanceof Button) {
					new SendThread(this).start();
					chatForm.requestFocus();
				}
				else if(source instanceof Option) {
					switch(((Option) source).getId()) {
						case 2:
							skipNext = true;
							state = 1;
							// Option 2 returns to the contact list without rebuilding it; skipNext
							// stops that return from starting a new sync.
							contacts.listForm.activate();
							GameBase.showScreen(contacts.listForm);
					}
				}
		}
	}

	private ChatController() {
		contacts = ContactListScreen.getInstance();
	}

	public static ChatController getInstance() {
		if(instance == null) instance = new ChatController();
		return instance;
	}

	public final void start() {
		AppContext.getInstance().setTheme(loadResource(GameBase.chatAltKey).getTheme(GameBase.chatAltKey));
		GameBase.currentKey = GameBase.chatAltKey;
		contacts.setNavigator(this);
		final Hashtable imageHashtable = new Hashtable();
		final Localizer imageLoader = loadResource("chat");
		// Contact type codes, as strings, mapped to status icons for the list renderer;
		// routeMessage writes these codes into Contact.type.
		imageHashtable.put("1", imageLoader.getImage("online.png"));
		imageHashtable.put("4", imageLoader.getImage("busy.png"));
		imageHashtable.put("4", imageLoader.getImage("offline.png"));
		imageHashtable.put("5", imageLoader.getImage("busy.png"));
		contacts.setListListener(new ItemRenderer(new Contact(), imageHashtable));
		state = 1;
		contacts.showContactList();
	}

	public final void startSync() {
		new ContactSyncThread(this).start();
	}

	public final void saveContacts() {
		// Same record name that routeMessage uses when it stores a newly added contact.
		RecordCache.getInstance().storeRecordIndex("RMSCs", null, contacts.contacts, true);
	}

	private void showPendingMessages(final Contact entry) {
		// Each queued payload is decoded as UTF-8 and shown as the friend's message; one that
		// fails to decode is skipped. The queue is then emptied, so each message is shown only
		// once.
		for(int i = 0; i < entry.items.size(); ++i) {
			try {
				appendMessage(false, new String(((ChatMessage) entry.items.elementAt(i)).payload, "UTF-8"));
			}
			catch(UnsupportedEncodingException ex) {
			}
		}
		entry.items.removeAllElements();
	}

	private void appendMessage(final boolean fromMe, final String message) {
		final LocalizedItem item;
		(item = new LocalizedItem("", 1, 10)).setWrapped(true);
		item.setText(message);
		item.setFocusable(true);
		if(fromMe) {
			item.setName("TextUser");
			// Sending clears the input only after its text has become the message item.
			chatForm.setText("");
		}
		else item.setName("TextFriend");
		messageList.add(item);
		messageList.revalidate();
		item.setOwner(chatForm);
		// Moving up from the input lands on the newest message, and the list scrolls to show it.
		chatForm.setNextFocusUp(item);
		messageList.getLayout().scrollToItem(item);
		DisplayManager.getInstance().getCurrent().repaint();
	}

	static ContactListScreen getContacts(final ChatController chat) {
		return chat.contacts;
	}

	static void refreshContacts(final ChatController chat, final boolean forceSend) {
		// With forceSend a background sync starts, and the current list is reordered and redrawn
		// without waiting for it.
		if(forceSend) chat.startSync();
        chat.contacts.contacts.prioritizeEntries();
        chat.contacts.refresh();
	}

	static void setRefreshing(final ChatController chat, final boolean refreshing) {
		chat.refreshing = refreshing;
	}

	static boolean isFollowUpPending(final ChatController chat) {
		return chat.followUpPending;
	}

	static void setFollowUpPending(final ChatController chat, final boolean pending) {
		chat.followUpPending = pending;
	}

	static void setFollowUpRunning(final ChatController chat, final boolean running) {
		chat.followUpRunning = running;
	}

	static boolean isFirstRun(final ChatController chat) {
		return chat.firstRun;
	}

	static boolean clearFirstRun(final ChatController chat, final boolean value) {
		// Sets firstRun to false and returns false, whatever value is passed.
		chat.firstRun = false;
		return false;
	}

	static boolean setConnected(final ChatController chat, final boolean connected) {
		chat.connected = connected;
		return connected;
	}

	static boolean isConnected(final ChatController chat) {
		return chat.connected;
	}

	static long getLastPing(final ChatController chat) {
		return chat.lastPing;
	}

	static boolean routeMessage(final ChatController chat, final ChatMessage message) {
	    boolean changed = false;
        Contact entry = chat.contacts.contacts.findEntry(message.from);
        // Kinds 1 and 4 are presence updates. They change a known contact's type and status line,
        // but not when the sender is the message's owner.
        if(message.kind == 1 || message.kind == 4) {
        	if(entry != null && !message.from.equalsIgnoreCase(message.owner)) {
        		entry.type = message.kind;
        		if(message.kind == 1) GameBase.setStatus(entry.mobileNumber + " logged in!");
        		else GameBase.setStatus(entry.mobileNumber + " logged out!");
        	}
        }
        else if(message.kind == 2) {
			if(entry != null) {
				// The message goes straight to the screen, posted to the display thread, only when
				// the open conversation is the sender's and state is 2; otherwise it is queued on
				// the contact for showPendingMessages.
				if(EntryList.toShortKey(chat.currentChatId).equalsIgnoreCase(EntryList.toShortKey(message.from)) && chat.state == 2) DisplayManager.getInstance().post(new MessageDelivery(chat, message));
				else {
					entry.items.addElement(message);
					GameBase.setStatus("msg from: " + entry.mobileNumber);
				}
			}
			else {
				Contact newContact;
				(newContact = new Contact(0, message.from, message.from, message.from)).items.addElement(message);
				newContact.type = 4;
				chat.contacts.contacts.addEntry(newContact);
				RecordCache.getInstance().storeRecordIndex("RMSCs", null, chat.contacts.contacts, true);
				GameBase.setStatus("msg from: " + message.from);
				changed = true;
			}
		} else if(message.kind == 7) chat.lastPing = Long.parseLong(new String(message.payload));
		return changed;
	}

	static InputField getChatForm(final ChatController chat) {
		return chat.chatForm;
	}

	static void appendOwnMessage(final ChatController chat, final boolean value) {
		// Appends whatever the input field holds as the user's own message; the boolean argument
		// is not read.
		chat.appendMessage(true, chat.chatForm.getText());
	}

	static String getCurrentChatId(final ChatController chat) {
		return chat.currentChatId;
	}

	static void appendIncomingMessage(final ChatController chat, final boolean value, final String message) {
		chat.appendMessage(false, message);
	}
}
