/*
 * Checks GameBase.loadResource: a bundle not in the jar is null until GameBase.saveRecord fetches
 * it from a second stub server serving a temporary folder, after which it loads with its theme and
 * French text. An unknown bundle, or an unknown image in a known bundle, gives null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.StubServer;

/** GameBase.loadResource: the record store copy when the jar has none; a missing bundle or image. */
public class LoadResourceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aBundleMissingFromTheJarComesFromTheRecordStore() throws Exception {
        AppHarness.start();
        File dir = tmp.newFolder();
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "extra.res")), "UTF-8");
        w.write("[extra]\n@name=extra\n\n[extra/fr]\nhello=bonjour \u00e0 tous\n");
        w.close();
        StubServer server = StubServer.start(0, dir);
        String port = System.getProperty("http.proxyPort");
        // The proxy port points at the new server only for the fetch and is restored in finally,
        // so later requests reach the usual stub.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            assertNull(GameBase.loadResource("extra"));
            GameBase.saveRecord("extra");
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop();
        }
        // The load after that server stops shows the bundle now comes from the record store.
        Localizer bundle = GameBase.loadResource("extra");
        assertEquals("extra", bundle.getTheme("extra").get("@name"));
        assertEquals("bonjour \u00e0 tous", bundle.getLocalization("extra", "fr").get("hello"));
    }

    @Test
    public void aMissingBundleOrImageGivesNull() {
        assertNull(GameBase.loadResource("nosuchbundle"));
        assertNull(GameBase.loadResource("images").getImage("nosuch.png"));
    }
}
