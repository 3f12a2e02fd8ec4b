/*
 * A stored contact record that writes its fields in a fixed order, then a count byte and each
 * attached ChatMessage, and reads them back in the same order. getField supplies display text, and
 * getRecordVersion and getTypeName describe the record to its callers.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class Contact extends Record implements RecordFields {

    private int id = 0;
    public String nickName = "";
    public String mobileNumber = "";
    private String note = "";
    private int groupId = 0;
    private String region = "";
    public byte type = 4;
    private String status = "N/A";
    private String tag = "";
    public Vector items = new Vector();

    public Contact() {
    }

    public Contact(int id, String nickName, String mobileNumber, String note) {
        this.id = id;
        this.nickName = nickName;
        this.mobileNumber = mobileNumber;
        this.note = note;
    }

    /**
     * This order must match readFrom field for field, or stored contacts read back shifted.
     */
    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(this.id);
        out.writeString(this.nickName);
        out.writeString(this.mobileNumber);
        out.writeString(this.note);
        out.writeInt(this.groupId);
        out.writeString(this.region);
        out.writeByte(this.type);
        out.writeString(this.status);
        out.writeString(this.tag);
        // The count is read back with readByte, so a list round-trips only while it holds at most
        // 127 items.
        out.writeByte(this.items.size());

        for(int i = 0; i < this.items.size(); ++i) {
            // Each item is written in its own byte form, which readFrom reads back with
            // ChatMessage.readFrom.
            out.write(((ChatMessage)this.items.elementAt(i)).toBytes());
        }

    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.id = in.readInt();
        this.nickName = in.readString();
        this.mobileNumber = in.readString();
        this.note = in.readString();
        this.groupId = in.readInt();
        this.region = in.readString();
        this.type = in.readByte();
        this.status = in.readString();
        this.tag = in.readString();
        byte itemCount = in.readByte();
        // Old items are cleared first, so reading into a reused Contact does not keep earlier
        // messages.
        this.items.removeAllElements();

        for(int i = 0; i < itemCount; ++i) {
            ChatMessage item;
            (item = new ChatMessage()).readFrom(in);
            this.items.addElement(item);
        }

    }

    public final int getRecordVersion() {
        return 2;
    }

    public final int getFieldCount() {
        return 1;
    }

    public final String getField(int index) {
        switch(index) {
            case 0:
                int itemCount = this.items.size();
                // Example: number "555" with 3 items gives "555 (3)", and with no items just
                // "555".
                return this.mobileNumber + (itemCount > 0?" (" + String.valueOf(itemCount) + ")":"");
            case 1:
                return this.nickName;
            default:
                return "empty";
        }
    }

    public final String getTypeName() {
        // The default type 4 gives "4".
        return String.valueOf(this.type);
    }
}
