package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import stub.Payload;

/** Records through toBytes / readFromBytes, and the stub server's writer read by DataInput. */
public class RecordLayoutTest {

    private static String text(int length) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < length; i++) {
            b.append((char) ('a' + i % 26));
        }
        return b.toString();
    }

    @Test
    public void savedGameRoundTripWithLongForms() throws Exception {
        SavedGame game = new SavedGame();
        game.key = "k";
        game.stateText = text(300) + "\u00e9\u0639";
        game.boardData = new byte[200];
        game.boardData[199] = 9;
        game.version = 7;
        byte[] bytes = game.toBytes();
        // the 300-char string: marker 127 and the int length before writeUTF's own length
        assertEquals(127, bytes[10]);

        SavedGame read = new SavedGame();
        read.readFromBytes(bytes);
        assertEquals(game.stateText, read.stateText);
        assertArrayEquals(game.boardData, read.boardData);
        assertEquals(7, read.version);
    }

    @Test
    public void settingsRoundTripKeepsTheMappedFields() throws Exception {
        AppSettings settings = new AppSettings();
        settings.phoneNumber = "m123456789012345";
        settings.userName = "pending";
        settings.autoLogin = true;
        settings.mode = 4;
        settings.loginState = 1;
        settings.adsDisabled = true;
        settings.smsStatus = "pending";
        AppSettings read = new AppSettings();
        read.readFromBytes(settings.toBytes());
        assertEquals("m123456789012345", read.phoneNumber);
        assertEquals("pending", read.userName);
        assertEquals(true, read.autoLogin);
        assertEquals(4, read.mode);
        assertEquals(1, read.loginState);
        assertEquals(true, read.adsDisabled);
        // smsStatus is not stored
        assertEquals("", read.smsStatus);
    }

    @Test
    public void readsTheStubServersPayloads() throws Exception {
        byte[] data = new byte[400];
        data[0] = 5;
        BinaryPayload reply = new BinaryPayload(Payload.of(2, data));
        assertEquals(2, reply.kind);
        assertArrayEquals(data, reply.payload);

        Payload p = new Payload();
        p.string(text(130)).string("").string("x");
        DataInput in = new DataInput(new ByteArrayInputStream(p.bytes()));
        assertEquals(text(130), in.readString());
        assertNull(in.readString(true));
        assertEquals("x", in.readString(false));
    }
}
