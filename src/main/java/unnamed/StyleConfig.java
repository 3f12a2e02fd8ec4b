package unnamed;

/**
 * The title and the style name of a dialog (Dialog.confirm(StyleConfig, ...)); null means no
 * title and the plain "Dialog" style.
 */
public class StyleConfig {
    public String title;
    public String styleName;

    public StyleConfig(String title, String styleName) {
        this.title = title;
        this.styleName = styleName;
    }
}
