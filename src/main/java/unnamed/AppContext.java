package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme (style keys to values), the current language's strings and the look and feel.
 * The callers set the theme of a module under several names (setTheme, setThemeProps,
 * setLocalizer, setCurrent, register, setResources) and the strings under two (setLocalization,
 * setLanguage); they read the strings as getResourceBundle, getStrings, getProperties, getResources.
 */
public class AppContext {
    private static final AppContext instance = new AppContext();

    private Hashtable theme = new Hashtable();
    private Hashtable strings = new Hashtable();
    private final CheckBoxRenderer renderer = new CheckBoxRenderer();

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext getCurrent() {
        return instance;
    }

    // ---- theme

    public void setTheme(Hashtable theme) {
        this.theme = theme == null ? new Hashtable() : theme;
        renderer.resetStyles();
        DisplayManager.getInstance().repaint();
    }

    public void setThemeProps(Hashtable theme) {
        setTheme(theme);
    }

    public void setLocalizer(Hashtable theme) {
        setTheme(theme);
    }

    public void setCurrent(Hashtable theme) {
        setTheme(theme);
    }

    public void register(Hashtable theme) {
        setTheme(theme);
    }

    public void setResources(Hashtable theme) {
        setTheme(theme);
    }

    public Hashtable getTheme() {
        return theme;
    }

    /** The name of the resource the theme came from (its "@name" entry), "" when unnamed. */
    public String getCurrentKey() {
        Object name = theme.get("@name");
        return name == null ? "" : name.toString();
    }

    /** The normal style named name in the current theme. */
    public CellStyle getStyle(String name) {
        return CellStyle.fromTheme(theme, name, false);
    }

    public CellStyle getComponentStyle(String name) {
        return getStyle(name);
    }

    // ---- strings

    public void setLocalization(Hashtable strings) {
        this.strings = strings == null ? new Hashtable() : strings;
        DisplayManager.getInstance().repaint();
    }

    public void setLanguage(Hashtable strings) {
        setLocalization(strings);
    }

    public Hashtable getResourceBundle() {
        return strings;
    }

    public Hashtable getStrings() {
        return getResourceBundle();
    }

    public Hashtable getProperties() {
        return getResourceBundle();
    }

    public Hashtable getResources() {
        return getResourceBundle();
    }

    /** The current language's text for text when it is a key of the strings, else text itself. */
    public String localize(String text) {
        Object s = text == null ? null : strings.get(text);
        return s instanceof String ? (String) s : text;
    }

    // ---- look and feel

    public CheckBoxRenderer getRenderer() {
        return renderer;
    }

    public CheckBoxRenderer getLookAndFeel() {
        return renderer;
    }
}
