package unnamed;

import java.io.IOException;

/**
 * An operator account ("OpcoAccAlfa"): the account's type (the composer's mode), its name
 * (title), its level (1 prepaid, 0 postpaid, 5 not yet filled in), the user name (city) and the
 * password (notes). readFrom reads the fields in the order writeTo writes them.
 */
public final class UserRecord extends Record {
    public byte type = 0;
    public String title = "";
    public int level = 5;
    public String city = "";
    public String notes = "";

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeByte(this.type);
        out.writeString(this.title);
        out.writeInt(this.level);
        out.writeString(this.city);
        out.writeString(this.notes);
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.type = in.readByte();
        this.title = in.readString();
        this.level = in.readInt();
        this.city = in.readString();
        this.notes = in.readString();
    }
}
