package unnamed;

/**
 * A menu cell: the icon above its text.
 */
public class IconButton extends Button {
    public IconButton(Image2 icon, String text) {
        super(text, icon);
    }
}
