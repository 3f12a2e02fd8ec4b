package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** SmsSender through the emulator's sms connection stand-in, which prints each message. */
public class SmsSenderTest {

    @Test
    public void sendsTheTextToTheNumber() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        int status;
        try {
            status = SmsSender.send(RequestFactory.createMessage("70123456", "hello there"));
        } finally {
            System.setOut(out);
        }
        assertEquals(1, status);
        assertTrue(printed.toString(), printed.toString().contains("SMS to 70123456: hello there"));
    }
}
