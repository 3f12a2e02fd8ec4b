package unnamed;

/**
 * The toolkit's font: wraps an lcdui Font.
 */
public class Font {
    private static Font defaultFont;
    private final javax.microedition.lcdui.Font font;

    protected Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public static Font getDefault() {
        if (defaultFont == null) {
            defaultFont = new Font(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return defaultFont;
    }

    /** face, style and size as lcdui Font constants, e.g. create(64, 1, 8) = proportional bold small. */
    public static Font create(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    /** A border line of the given colour and thickness with corners of the given arc (0 = square). */
    public static Border createBorder(int color, byte thickness, int arc) {
        return new Border(Border.TYPE_BORDER, color, thickness, arc);
    }

    public javax.microedition.lcdui.Font getNativeFont() {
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
        Font old = g.getFont();
        if (old != this) {
            g.setFont(this);
        }
        g.drawString(new String(chars, offset, length), x, y);
        if (old != this) {
            g.setFont(old);
        }
    }
}
