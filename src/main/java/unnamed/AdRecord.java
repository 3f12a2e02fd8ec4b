/*
 * Serializes one ad record as a fixed sequence: four strings, the image bytes, two ints and a
 * trailing version byte, over the project's extended data streams. readFrom overwrites every
 * field, and when the version byte is missing, version keeps whatever value it held before (6 on a
 * fresh instance).
 */
package unnamed;

import java.io.IOException;

/**
 * readFrom must read fields in exactly the order writeTo writes them.
 */
public final class AdRecord extends Record {
    public String key = "";
    public String date = "";
    public String levelName = "";
    public String stateText = "";
    /**
     * Stays null until a record is read; AdBanner draws nothing for a null or one-byte array.
     */
    public byte[] imageData = null;
    private int moveCount = 0;
    private int elapsedTime = 0;
    public byte version = 6;

    @Override
    public final void writeTo(ExtendedDataOutputStream extendedDataOutputStream) throws IOException {
        extendedDataOutputStream.writeString(this.key);
        extendedDataOutputStream.writeString(this.date);
        extendedDataOutputStream.writeString(this.levelName);
        extendedDataOutputStream.writeString(this.stateText);
        extendedDataOutputStream.writeByteArray(this.imageData);
        extendedDataOutputStream.writeInt(this.moveCount);
        extendedDataOutputStream.writeInt(this.elapsedTime);
        // The version byte is written last, so readFrom can treat it as optional.
        extendedDataOutputStream.writeByte(this.version);
    }

    @Override
    public final void readFrom(ExtendedDataInputStream dataInput) throws IOException {
        this.key = dataInput.readString();
        this.date = dataInput.readString();
        this.levelName = dataInput.readString();
        this.stateText = dataInput.readString();
        this.imageData = dataInput.readByteArray();
        this.moveCount = dataInput.readInt();
        this.elapsedTime = dataInput.readInt();
        // older records have no version byte
        try {
            // Any exception here, not just end of stream, is swallowed, so version is left
            // unchanged.
            this.version = dataInput.readByte();
        } catch (Exception e) {
        }
    }
}
