package unnamed;

/**
 * A menu cell drawn on a shade image: dark normally, light while focused, with the icon and text
 * on top.
 */
public class ShadedButton extends Button {
    private final Image2 dark;
    private final Image2 light;

    public ShadedButton(String text, Image2 icon, Image2 dark, Image2 light) {
        super(text, icon);
        this.dark = dark;
        this.light = light;
    }

    public void paint(GraphicsContext g) {
        Image2 shade = isFocused() && light != null ? light : dark;
        if (shade != null) {
            g.drawImage(shade, getX() + (getWidth() - shade.getWidth()) / 2, getY() + (getHeight() - shade.getHeight()) / 2);
        }
        super.paint(g);
    }
}
