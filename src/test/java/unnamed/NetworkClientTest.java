/*
 * Tests NetworkClient.send against the harness's stub server, reached either through the proxy
 * properties or through mode 4 with a saved host and port. The setup saves the proxy host and port
 * after the harness starts. The teardown puts those values back, sets the app's mode to 0 and sets
 * the saved host to "empty", so one test's routing does not carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.AppMidlet;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** NetworkClient against the stub server, reached through the proxy properties or mode 4. */
public class NetworkClientTest {
    private String proxyHost;
    private String proxyPort;

    @Before
    public void start() throws Exception {
        AppHarness.start();
        // Read only after AppHarness.start, so the teardown restores whatever values were in force
        // once the harness was up.
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
    }

    @After
    public void stop() {
        System.setProperty("http.proxyHost", proxyHost);
        System.setProperty("http.proxyPort", proxyPort);
        AppMidlet.appSettings.mode = 0;
        ServerConfig.lastHost = "empty";
    }

    @Test
    public void aFailedRequestGivesNull() throws Exception {
        // Port 0 lets the system choose a free port on loopback, and closing the socket at once
        // leaves that port with nothing listening. A request sent through it cannot connect, and
        // send answers that failure with null.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        assertNull(NetworkClient.getInstance().send(RequestFactory.getInstance().getSettingsRequest()));
    }

    @Test
    public void modeFourGoesToTheSavedHost() throws Exception {
        // With the proxy host cleared, the request does not go through the proxy properties; mode
        // 4's saved host and port are what lead it to the stub server.
        System.clearProperty("http.proxyHost");
        AppMidlet.appSettings.mode = 4;
        ServerConfig.lastHost = "127.0.0.1";
        ServerConfig.lastPort = String.valueOf(AppHarness.server.getPort());
        // The raw reply is wrapped in BinaryPayload, and its payload bytes are decoded as UTF-8 to
        // compare with the server's test text.
        BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getSettingsRequest()));
        assertEquals("Connection to the server works.", new String(reply.payload, "UTF-8"));
    }
}
