package unnamed;

import java.io.IOException;

/**
 * One chat event, kept in a Contact's items: kind 1 login, 4 logout, 2 a message (payload UTF-8
 * text), 7 the server time (payload its text). from is the sender's id, owner the receiver's.
 * Layout: kind, from, owner, payload.
 */
public final class ChatMessage extends Record {
    public byte kind = 2;
    public String from = "";
    public String owner = "";
    public byte[] payload = new byte[0];

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeByte(kind);
        out.writeString(from);
        out.writeString(owner);
        out.writeByteArray(payload);
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        kind = in.readByte();
        from = in.readString();
        owner = in.readString();
        payload = in.readByteArray();
    }
}
