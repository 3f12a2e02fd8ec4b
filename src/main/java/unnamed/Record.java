package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of every stored or transferred record: writeTo and readFrom give its layout, toBytes and
 * readFromBytes turn it into a byte array and back.
 */
public abstract class Record {

    public abstract void writeTo(ExtendedDataOutputStream output) throws IOException;

    public abstract void readFrom(ExtendedDataInputStream input) throws IOException;

    public byte[] toBytes() throws IOException {
        ExtendedDataOutputStream output = new ExtendedDataOutputStream(new ByteArrayOutputStream());
        writeTo(output);
        output.flush();
        return output.toByteArray();
    }

    public void readFromBytes(byte[] data) throws IOException {
        ExtendedDataInputStream input = new ExtendedDataInputStream(new ByteArrayInputStream(data));
        try {
            readFrom(input);
        } finally {
            input.close();
        }
    }
}
