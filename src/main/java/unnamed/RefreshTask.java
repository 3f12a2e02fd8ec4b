package unnamed;

/**
 * Posted on the UI thread: the shown contact list takes up the entries' changes (order, states,
 * queued message counts).
 */
final class RefreshTask implements Runnable {
    private final ContactListScreen screen;

    RefreshTask(ContactListScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        ComboBox list = ContactListScreen.getContactList(screen);
        if (list != null) {
            list.refreshItems();
        }
    }
}
