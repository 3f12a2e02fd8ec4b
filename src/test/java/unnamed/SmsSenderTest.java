package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** SmsSender through the emulator's sms connection stand-in, which prints each message. */
public class SmsSenderTest {

    @Test
    public void sendsTheTextToTheNumber() throws Exception {
        int[] status = new int[1];
        String printed = AppHarness.printed(() -> status[0] = SmsSender.send(RequestFactory.createMessage("70123456", "hello there")));
        assertEquals(1, status[0]);
        assertTrue(printed, printed.contains("SMS to 70123456: hello there"));
    }
}
