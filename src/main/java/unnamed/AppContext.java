package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme (style keys to values), the current language's strings and the look and feel.
 */
public class AppContext {
    private static final AppContext instance = new AppContext();

    private Hashtable theme = new Hashtable();
    private Hashtable strings = new Hashtable();
    private final DefaultLookAndFeel renderer = new DefaultLookAndFeel();

    public static AppContext getInstance() {
        return instance;
    }

    // ---- theme

    public void setTheme(Hashtable theme) {
        this.theme = theme == null ? new Hashtable() : theme;
        renderer.resetStyles();
        DisplayManager.getInstance().repaint();
    }

    public Hashtable getTheme() {
        return theme;
    }

    /** The name of the resource the theme came from (its "@name" entry), "" when unnamed. */
    public String getThemeName() {
        Object name = theme.get("@name");
        return name == null ? "" : name.toString();
    }

    /** The normal style named name in the current theme. */
    public CellStyle getComponentStyle(String name) {
        return CellStyle.fromTheme(theme, name, false);
    }

    // ---- strings

    public void setLocalization(Hashtable strings) {
        this.strings = strings == null ? new Hashtable() : strings;
        DisplayManager.getInstance().repaint();
    }

    public Hashtable getResourceBundle() {
        return strings;
    }

    /** The current language's text for text when it is a key of the strings, else text itself. */
    public String localize(String text) {
        Object s = text == null ? null : strings.get(text);
        return s instanceof String ? (String) s : text;
    }

    // ---- look and feel

    public DefaultLookAndFeel getRenderer() {
        return renderer;
    }
}
