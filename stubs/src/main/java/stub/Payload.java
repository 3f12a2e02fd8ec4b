/*
 * Part of the content server stand-in: writes replies in the app's BinaryPayload layout (a kind
 * byte, then a byte array) and records in its ExtendedDataOutputStream layout: a length byte, or
 * 127 and an int for lengths over 125, then the data (writeUTF for strings).
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Payload extends DataOutputStream {

    public Payload() {
        super(new ByteArrayOutputStream());
    }

    public byte[] bytes() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    private void writeLength(int length) throws IOException {
        if (length > 125) {
            writeByte(127);
            writeInt(length);
        } else {
            writeByte(length);
        }
    }

    public Payload string(String text) throws IOException {
        writeLength(text.length());
        writeUTF(text);
        return this;
    }

    public Payload array(byte[] data) throws IOException {
        writeLength(data.length);
        write(data);
        return this;
    }

    /**
     * A blank white RGB PNG of width by height pixels, stored uncompressed, so 50x74 is about
     * 11 KB (a poster must be 1000 bytes or more) and 1x1 under 100 bytes.
     */
    public static byte[] whitePng(int width, int height) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int row = 0; row < height; row++) {
            Arrays.fill(raw, row * (1 + width * 3) + 1, (row + 1) * (1 + width * 3), (byte) 255);
        }
        Deflater deflater = new Deflater(Deflater.NO_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            data.write(buf, 0, deflater.deflate(buf));
        }
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** A reply: the kind, then the data as a byte array. */
    public static byte[] of(int kind, byte[] data) throws IOException {
        Payload p = new Payload();
        p.writeByte(kind);
        p.array(data);
        return p.bytes();
    }

    /** A reply whose data is UTF-8 text (kinds 1, 5, 10, errors and subscription codes). */
    public static byte[] text(int kind, String text) throws IOException {
        return of(kind, text.getBytes("UTF-8"));
    }
}
