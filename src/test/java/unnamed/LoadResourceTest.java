package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.StubServer;

/** GameBase.loadResource from the jar; themes, the three languages, images. */
public class LoadResourceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsThemeAndStringsFromTheJar() {
        Hashtable theme = GameBase.loadResource(GameBase.mainKey).getTheme(GameBase.mainKey);
        assertEquals("tMain", theme.get("@name"));
        assertEquals("ffffff", theme.get(".bg"));
        assertEquals("tChat", GameBase.loadResource(GameBase.chatKey).getTheme(GameBase.chatKey).get("@name"));

        Localizer bundle = GameBase.loadResource("localize");
        Hashtable en = bundle.getLocalization("localize", "en");
        assertEquals("Settings", en.get("MM_8"));
        assertEquals("R\u00e9glages", bundle.getLocalization("localize", "fr").get("MM_8"));
        assertEquals("\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a", bundle.getLocalization("localize", "ar").get("MM_8"));
        // every language holds every key
        for (Enumeration keys = en.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            assertEquals(key.toString(), true, bundle.getLocalization("localize", "fr").containsKey(key)
                    && bundle.getLocalization("localize", "ar").containsKey(key));
        }
    }

    @Test
    public void aBundleMissingFromTheJarComesFromTheRecordStore() throws Exception {
        AppHarness.start();
        File dir = tmp.newFolder();
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "extra.res")), "UTF-8");
        w.write("[extra]\n@name=extra\n\n[extra/fr]\nhello=bonjour \u00e0 tous\n");
        w.close();
        StubServer server = StubServer.start(0, dir);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            assertNull(GameBase.loadResource("extra"));
            GameBase.saveRecord("extra");
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop();
        }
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
