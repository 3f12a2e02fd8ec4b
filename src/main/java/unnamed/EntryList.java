package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * The "RMSCs" record: the chat's contacts (Contact), also the layout of the server's contact
 * states. Contacts are found by their nickName, the chat id (a number), compared by short key.
 * Layout: count, then the contacts.
 */
public final class EntryList extends Record {
    private Vector entries = new Vector();

    /**
     * The last eight characters, so one number with and without its country prefix gives one key:
     * "+96171123456" and "71123456" both give "71123456".
     */
    public static String toShortKey(String id) {
        id = id.trim();
        return id.length() > 8 ? id.substring(id.length() - 8) : id;
    }

    public final Vector getEntries() {
        return entries;
    }

    public final boolean hasNoEntries() {
        return entries.size() == 0;
    }

    public final Contact findEntry(String chatId) {
        String key = toShortKey(chatId);
        for (int i = 0; i < entries.size(); i++) {
            Contact contact = (Contact) entries.elementAt(i);
            if (toShortKey(contact.nickName).equalsIgnoreCase(key)) {
                return contact;
            }
        }
        return null;
    }

    public final boolean hasEntry(String chatId) {
        return findEntry(chatId) != null;
    }

    public final void addEntry(Contact contact) {
        entries.addElement(contact);
    }

    public final void removeEntry(int index) {
        entries.removeElementAt(index);
    }

    /** Stored states are old: every contact counts as offline (4) until the server tells. */
    public final void markAllOffline() {
        for (int i = 0; i < entries.size(); i++) {
            ((Contact) entries.elementAt(i)).type = 4;
        }
    }

    /**
     * Reorders the contacts: those with queued messages first, then online (1), busy (5) and the
     * rest, keeping the order within each group.
     */
    public final void prioritizeEntries() {
        Vector sorted = new Vector();
        for (int rank = 0; rank < 4; rank++) {
            for (int i = 0; i < entries.size(); i++) {
                Contact contact = (Contact) entries.elementAt(i);
                if (rankOf(contact) == rank) {
                    sorted.addElement(contact);
                }
            }
        }
        // The same Vector is kept, as the list on the screen shows it.
        entries.removeAllElements();
        for (int i = 0; i < sorted.size(); i++) {
            entries.addElement(sorted.elementAt(i));
        }
    }

    private static int rankOf(Contact contact) {
        if (contact.items.size() > 0) {
            return 0;
        }
        return contact.type == 1 ? 1 : contact.type == 5 ? 2 : 3;
    }

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            ((Contact) entries.elementAt(i)).writeTo(out);
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        entries.removeAllElements();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Contact contact = new Contact();
            contact.readFrom(in);
            entries.addElement(contact);
        }
    }
}
