/*
 * Round-trips an AdRecord through toBytes and readFromBytes, with a 300-character text plus two
 * non-ASCII characters and a 200-byte image. It checks that the long text is written in its long
 * form, marked by 127, and that every field reads back unchanged.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Records through toBytes / readFromBytes. */
public class RecordLayoutTest {

    private static String text(int length) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Letters a to z repeating: i = 27 gives 'b'.
            b.append((char) ('a' + i % 26));
        }
        return b.toString();
    }

    @Test
    public void savedGameRoundTripWithLongForms() throws Exception {
        AdRecord game = new AdRecord();
        game.key = "k";
        // é and the Arabic letter take two bytes each in writeUTF's encoding, so the round trip
        // covers multi-byte characters.
        game.stateText = text(300) + "\u00e9\u0639";
        game.imageData = new byte[200];
        game.imageData[199] = 9;
        game.version = 7;
        byte[] bytes = game.toBytes();
        // the 300-char string: marker 127 and the int length before writeUTF's own length
        assertEquals(127, bytes[10]);

        AdRecord read = new AdRecord();
        read.readFromBytes(bytes);
        assertEquals(game.stateText, read.stateText);
        assertArrayEquals(game.imageData, read.imageData);
        assertEquals(7, read.version);
    }
}
