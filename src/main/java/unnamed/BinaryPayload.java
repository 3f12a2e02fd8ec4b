/*
 * A record of one kind byte and a byte array, stored kind first and then the array.
 */
package unnamed;

import java.io.IOException;

public final class BinaryPayload extends Record
{
    public byte kind;
    public byte[] payload;

    public BinaryPayload()
    {
        kind = 0;
        payload = new byte[1];
    }

    /**
     * Starts from the defaults, then lets readFromBytes parse data over them; a parse IOException
     * leaves the constructor.
     */
    public BinaryPayload(byte[] data) throws IOException
    {
        kind = 0;
        payload = new byte[1];
        readFromBytes(data);
    }

    public final void readFrom(ExtendedDataInputStream input) throws IOException
    {
        kind = input.readByte();
        payload = input.readByteArray();
    }

    public final void writeTo(ExtendedDataOutputStream output) throws IOException
    {
        output.writeByte(kind);
        output.writeByteArray(payload);
    }
}
