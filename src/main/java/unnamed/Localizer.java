package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * One resource bundle (a ".res" file): UTF-8 text in sections. A line "[name]" starts a section;
 * the lines after it are "key=value" (the first '=' splits; "\n" in a value is a line break).
 * Empty lines and lines starting with '#' are skipped. The section "[NAME]" is the theme NAME
 * (keys such as ".fg", "Title.bg", and "@name", the name AppContext.getThemeName reports);
 * "[NAME/LANG]" holds the strings of bundle NAME in language LANG (en, fr, ar). Images are not in
 * the file: getImage reads "/" + name from the jar.
 */
public final class Localizer {

    private final Hashtable sections = new Hashtable();

    private Localizer() {
    }

    /**
     * Reads a bundle from the jar, for example "/tMain.res"; IOException when there is none.
     */
    public static Localizer load(String path) throws IOException {
        InputStream in = Localizer.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(path);
        }
        return fromStream(in);
    }

    public static Localizer fromStream(InputStream in) throws IOException {
        Localizer bundle = new Localizer();
        bundle.parse(new String(readAll(in), "UTF-8"));
        return bundle;
    }

    /** The stream's bytes to its end; the stream is closed. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private void parse(String text) {
        Hashtable section = new Hashtable();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            if (line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
                section = new Hashtable();
                sections.put(line.substring(1, line.length() - 1), section);
                continue;
            }
            int eq = line.indexOf('=');
            if (eq > 0) {
                section.put(line.substring(0, eq).trim(), unescape(line.substring(eq + 1)));
            }
        }
    }

    private static String unescape(String value) {
        int at = value.indexOf("\\n");
        while (at >= 0) {
            value = value.substring(0, at) + "\n" + value.substring(at + 2);
            at = value.indexOf("\\n", at + 1);
        }
        return value;
    }

    private Hashtable section(String name) {
        Hashtable section = (Hashtable) sections.get(name);
        return section == null ? new Hashtable() : section;
    }

    /** The theme NAME: style keys to values (empty when the bundle has none). */
    public Hashtable getTheme(String name) {
        return section(name);
    }

    /** The strings of bundle NAME in language LANG (empty when the bundle has none). */
    public Hashtable getLocalization(String name, String language) {
        return section(name + "/" + language);
    }

    /**
     * The image "/" + name from the jar, or null when there is none.
     */
    public Image2 getImage(String name) {
        try {
            InputStream in = Localizer.class.getResourceAsStream("/" + name);
            if (in == null) {
                return null;
            }
            byte[] data = readAll(in);
            return Image2.createImage(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }
}
