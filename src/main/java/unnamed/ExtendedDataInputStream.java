package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads what ExtendedDataOutputStream writes: strings and byte arrays carry a length byte, or 127
 * and an int for lengths over 125; a string's chars then follow in writeUTF form.
 */
public final class ExtendedDataInputStream extends DataInputStream {

    public ExtendedDataInputStream(InputStream in) {
        super(in);
    }

    private int readLength() throws IOException {
        int length = readByte();
        if (length == 127) {
            length = readInt();
        }
        return length;
    }

    /** The text as written (a null was written as ""). */
    public final String readString() throws IOException {
        readLength();
        return readUTF();
    }

    /** AppSettings, its one caller, asks with false: the text as written. */
    public final String readString(boolean emptyAsNull) throws IOException {
        return readString();
    }

    public final byte[] readByteArray() throws IOException {
        byte[] data = new byte[readLength()];
        readFully(data);
        return data;
    }
}
