package unnamed;

import java.io.IOException;

/**
 * An operator account ("OpcoAccAlfa"): the account's type (the composer's mode), its name, its
 * level (1 prepaid, 0 postpaid, 5 not yet filled in), the user name and the password. readFrom
 * reads the fields in the order writeTo writes them.
 */
public final class UserRecord extends Record {
    public byte type = 0;
    public String accountName = "";
    public int level = 5;
    public String userName = "";
    public String password = "";

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeByte(this.type);
        out.writeString(this.accountName);
        out.writeInt(this.level);
        out.writeString(this.userName);
        out.writeString(this.password);
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.type = in.readByte();
        this.accountName = in.readString();
        this.level = in.readInt();
        this.userName = in.readString();
        this.password = in.readString();
    }
}
