package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.AppMidlet;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.Payload;
import stub.Request;
import stub.StubServer;

/** NetworkClient against the stub server, reached through the proxy properties or mode 4. */
public class NetworkClientTest {
    private StubServer server;
    private String proxyHost;
    private String proxyPort;

    @Before
    public void start() throws Exception {
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        server = StubServer.start(0, new File("../src/main/resources"));
        StubServer.route("/wap/odp", 901, false, new StubServer.Route() {
            public byte[] answer(Request request) throws java.io.IOException {
                return Payload.text(1, "echo " + request.param("text"));
            }
        });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stop() {
        server.stop();
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
        AppMidlet.appSettings.mode = 0;
        ServerConfig.lastHost = "empty";
    }

    static void restore(String name, String value) {
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }

    private static HttpRequest echo(String text) {
        return new HttpRequest("http://www.portal-host.example/wap/odp", "cmd=901&text=" + UrlEncoder.encode(text), "GET");
    }

    @Test
    public void aGoodReplyComesBack() throws Exception {
        BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(echo("a b&c=\u00e9")));
        assertEquals(1, reply.kind);
        assertEquals("echo a b&c=\u00e9", new String(reply.payload, "UTF-8"));
    }

    @Test
    public void aFailedRequestGivesNull() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        assertNull(NetworkClient.getInstance().send(echo("x")));
    }

    @Test
    public void modeFourGoesToTheSavedHost() throws Exception {
        System.clearProperty("http.proxyHost");
        AppMidlet.appSettings.mode = 4;
        ServerConfig.lastHost = "127.0.0.1";
        ServerConfig.lastPort = String.valueOf(server.getPort());
        BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(echo("direct")));
        assertEquals("echo direct", new String(reply.payload, "UTF-8"));
    }
}
