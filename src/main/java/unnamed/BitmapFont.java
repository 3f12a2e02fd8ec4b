package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A font drawn from one image strip: the characters of chars side by side, character i starting
 * at offsets[i] and widths[i] wide, all the strip's height.
 */
public class BitmapFont extends ColorFactory {
    private final Image2 strip;
    private final String chars;
    private final int[] offsets;
    private final int[] widths;

    public BitmapFont(Image2 strip, String chars, int[] offsets, int[] widths) {
        super(Font.getDefaultFont());
        this.strip = strip;
        this.chars = chars;
        this.offsets = offsets;
        this.widths = widths;
    }

    public int charWidth(char c) {
        int i = chars.indexOf(c);
        return i < 0 ? 0 : widths[i];
    }

    public int stringWidth(String s) {
        int w = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            w += charWidth(s.charAt(i));
        }
        return w;
    }

    public int getHeight() {
        return strip.getHeight();
    }

    public void drawChars(GraphicsContext g, char[] text, int offset, int length, int x, int y) {
        int cx = g.getWidth(), cy = g.getHeight(), cw = g.getClipY(), ch = g.getClipX();
        for (int i = offset; i < offset + length; i++) {
            int k = chars.indexOf(text[i]);
            if (k < 0) {
                continue;
            }
            g.setClip(cx, cy, cw, ch);
            g.clipRect(x, y, widths[k], getHeight());
            g.drawImage(strip, x - offsets[k], y);
            x += widths[k];
        }
        g.setClip(cx, cy, cw, ch);
    }
}
