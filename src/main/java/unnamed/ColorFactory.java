package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The toolkit's font: wraps an lcdui Font.
 */
public class ColorFactory {
    private static ColorFactory defaultFont;
    private final Font font;

    protected ColorFactory(Font font) {
        this.font = font;
    }

    public static ColorFactory getDefault() {
        if (defaultFont == null) {
            defaultFont = new ColorFactory(Font.getDefaultFont());
        }
        return defaultFont;
    }

    /** face, style and size as lcdui Font constants, e.g. create(64, 1, 8) = proportional bold small. */
    public static ColorFactory create(int face, int style, int size) {
        return new ColorFactory(Font.getFont(face, style, size));
    }

    /** A border line of the given colour and thickness with corners of the given arc (0 = square). */
    public static Style createBorder(int color, byte thickness, int arc) {
        return new Style(Style.TYPE_BORDER, color, thickness, arc);
    }

    public Font getNativeFont() {
        return font;
    }

    public int charsWidth(char[] chars, int offset, int length) {
        return stringWidth(new String(chars, offset, length));
    }

    public int charWidth(char c) {
        return font.charWidth(c);
    }

    public int stringWidth(String s) {
        return s == null ? 0 : font.stringWidth(s);
    }

    public int getHeight() {
        return font.getHeight();
    }

    /** The width of the widest common character ('W'), a column width for short labels. */
    public int getWidth() {
        return charWidth('W');
    }

    /** Draws the characters with this font at (x, y) relative to the context's translation. */
    public void drawChars(GraphicsContext g, char[] chars, int offset, int length, int x, int y) {
        ColorFactory old = g.getFont();
        if (old != this) {
            g.setFont(this);
        }
        g.drawString(new String(chars, offset, length), x, y);
        if (old != this) {
            g.setFont(old);
        }
    }
}
