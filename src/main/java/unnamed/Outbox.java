/*
 * Serializes the outbox through Record: writeTo and readFrom mirror each other, so entries come
 * back in the order they were written.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * The outbox ("OpcoSMS"): a list of OutboxEntry, stored as a count and then each entry.
 */
public final class Outbox extends Record {
    public Vector items = new Vector();

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(this.items.size());
        for (int i = 0; i < this.items.size(); i++) {
            ((OutboxEntry) this.items.elementAt(i)).writeTo(out);
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        // Clearing first makes a read replace the list; without it a second load would append
        // copies of every entry.
        this.items.removeAllElements();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            OutboxEntry entry = new OutboxEntry();
            entry.readFrom(in);
            this.items.addElement(entry);
        }
    }
}
