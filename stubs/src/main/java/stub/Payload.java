/*
 * Part of the content server stand-in: writes replies in the app's BinaryPayload layout (a kind
 * byte, then a byte array) and records in its ExtendedDataOutputStream layout: a length byte, or
 * 127 and an int for lengths over 125, then the data (writeUTF for strings).
 */
package stub;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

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
        if (text == null) {
            text = "";
        }
        writeLength(text.length());
        writeUTF(text);
        return this;
    }

    public Payload array(byte[] data) throws IOException {
        writeLength(data.length);
        write(data);
        return this;
    }

    /** A blank white PNG image of width by height pixels. */
    public static byte[] whitePng(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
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
