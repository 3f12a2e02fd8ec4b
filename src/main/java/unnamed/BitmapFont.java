package unnamed;

/**
 * The kind of font that would draw its own characters: GraphicsContext keeps it off the native
 * graphics and draws its text with drawChars. Nothing makes one.
 */
public class BitmapFont extends Font {
    private BitmapFont() {
        super(javax.microedition.lcdui.Font.getDefaultFont());
    }
}
