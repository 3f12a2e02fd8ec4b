/*
 * A DataOutputStream over an in-memory buffer that adds length-prefixed strings and byte arrays. A
 * prefix up to 125 is a single byte, and anything longer is the byte 127 followed by an int
 * length. toByteArray returns what has been written so far.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ExtendedDataOutputStream extends DataOutputStream {

    public ExtendedDataOutputStream(ByteArrayOutputStream stream) {
        super(stream);
    }

    public final byte[] toByteArray() {
        // super.out is the ByteArrayOutputStream given to the constructor, so the cast holds.
        return ((ByteArrayOutputStream)super.out).toByteArray();
    }

    // lengths over 125 are written as the marker 127 followed by an int length
    public final void writeString(String text) throws IOException {
        // Null is written as an empty string.
        if(text == null) {
            text = "";
        }

        if(text.length() > 125) {
            if(text.length() > 2147483647) {
                throw new IOException("Array of bytes too long");
            }

            this.writeByte(127);
            this.writeInt(text.length());
            super.writeUTF(text);
        } else {
            this.writeByte((byte)text.length());
            // writeUTF adds its own two-byte length after this prefix: "abc" gives 3, then 0 and
            // 3, then the characters.
            super.writeUTF(text);
        }

    }

    public final void writeByteArray(byte[] bytes) throws IOException {
        if(bytes.length > 125) {
            if(bytes.length > 2147483647) {
                throw new IOException("Array of bytes too long");
            }

            this.writeByte(127);
            this.writeInt(bytes.length);
            super.write(bytes);
        } else {
            // Example: 200 bytes give 127, the int 200, then the bytes; 10 bytes give 10, then the
            // bytes.
            this.writeByte(bytes.length);
            super.write(bytes);
        }

    }
}
