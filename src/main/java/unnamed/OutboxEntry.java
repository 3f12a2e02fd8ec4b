/*
 * Pairs a phone number with a message body, stores them as a string then a byte array, and shows
 * both as two text fields through RecordFields.
 */
package unnamed;

import java.io.IOException;

/**
 * One unsent message of the outbox: the number and the text's bytes.
 */
public final class OutboxEntry extends Record implements RecordFields {
    public String phone = "";
    /**
     * Empty defaults let a never-filled entry be written or shown without a null check.
     */
    public byte[] body = new byte[0];

    public OutboxEntry() {
    }

    public OutboxEntry(String phone, byte[] body) {
        this.phone = phone;
        this.body = body;
    }

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeString(this.phone);
        out.writeByteArray(this.body);
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.phone = in.readString();
        this.body = in.readByteArray();
    }

    public final int getFieldCount() {
        return 2;
    }

    /**
     * Field 0 is the number, field 1 the text.
     */
    public final String getField(int index) {
        switch (index) {
            case 0:
                return this.phone;
            case 1:
                // Decodes with the platform's default charset, so the text reads back only if it
                // was encoded the same way.
                return new String(this.body);
            default:
                return "empty";
        }
    }

    public final String getTypeName() {
        return "0";
    }
}
