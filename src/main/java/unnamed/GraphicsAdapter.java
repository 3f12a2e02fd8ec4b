/*
 * Forwards each drawing call to the lcdui Graphics passed in as an untyped target. The colour and
 * alpha are state kept here: setColor and setAlpha must come before the fill they should affect,
 * because fillRect reads both fields. An alpha of 255 or more fills directly, 1 to 254 blends row
 * by row through drawRGB, and 0 or less draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Carries out GraphicsContext's drawing on an lcdui Graphics (the target). MIDP has no alpha, so
 * fills with an alpha below 255 are blended through drawRGB.
 */
public class GraphicsAdapter {
    private int alpha = 255;
    private int color;

    /**
     * A target that is not an lcdui Graphics throws ClassCastException in every method.
     */
    private static Graphics g(Object target) {
        return (Graphics) target;
    }

    /**
     * The colour is also kept here because the blended fill builds its pixels from this field, not
     * from the Graphics.
     */
    public void setColor(Object target, int color) {
        this.color = color;
        g(target).setColor(color);
    }

    /**
     * A null font leaves the current font in place.
     */
    public void setFont(Object target, Font font) {
        if (font != null) {
            g(target).setFont(font);
        }
    }

    public int getClipX(Object target) {
        return g(target).getClipX();
    }

    public int getClipY(Object target) {
        return g(target).getClipY();
    }

    public int getClipWidth(Object target) {
        return g(target).getClipWidth();
    }

    public int getClipHeight(Object target) {
        return g(target).getClipHeight();
    }

    public void setClip(Object target, int x, int y, int w, int h) {
        g(target).setClip(x, y, w, h);
    }

    public void clipRect(Object target, int x, int y, int w, int h) {
        g(target).clipRect(x, y, w, h);
    }

    public void drawLine(Object target, int x1, int y1, int x2, int y2) {
        g(target).drawLine(x1, y1, x2, y2);
    }

    public void fillRect(Object target, int x, int y, int w, int h) {
        if (alpha >= 255) {
            g(target).fillRect(x, y, w, h);
        } else if (alpha > 0) {
            // drawRGB fails outside the surface: cut to the clip and the display first
            Graphics gr = g(target);
            DisplayManager dm = DisplayManager.getInstance();
            // The box is cut to the clip and to the display. For example, x = -10, w = 50, clip x
            // 0 with width 240, display 240: x1 = 0 and w = min(40, 240) - 0 = 40.
            int x1 = Math.max(x, Math.max(0, gr.getClipX())), y1 = Math.max(y, Math.max(0, gr.getClipY()));
            w = Math.min(x + w, Math.min(dm.getDisplayWidth(), gr.getClipX() + gr.getClipWidth())) - x1;
            h = Math.min(y + h, Math.min(dm.getDisplayHeight(), gr.getClipY() + gr.getClipHeight())) - y1;
            x = x1;
            y = y1;
            // A box wholly outside the clip or display draws nothing.
            if (w <= 0 || h <= 0) {
                return;
            }
            int[] row = new int[w];
            // The alpha goes in the top byte over the colour's 24 RGB bits, e.g. alpha 128 with
            // 0xff0000 gives 0x80ff0000.
            int argb = (alpha << 24) | (color & 0xffffff);
            for (int i = 0; i < w; i++) {
                row[i] = argb;
            }
            // The one row array is drawn once per line, with scanlength w.
            for (int j = 0; j < h; j++) {
                g(target).drawRGB(row, 0, w, x, y + j, w, 1, true);
            }
        }
    }

    public void drawRect(Object target, int x, int y, int w, int h) {
        g(target).drawRect(x, y, w, h);
    }

    public void fillRoundRect(Object target, int x, int y, int w, int h, int aw, int ah) {
        g(target).fillRoundRect(x, y, w, h, aw, ah);
    }

    public void drawRoundRect(Object target, int x, int y, int w, int h, int aw, int ah) {
        g(target).drawRoundRect(x, y, w, h, aw, ah);
    }

    public void fillArc(Object target, int x, int y, int w, int h, int start, int arc) {
        g(target).fillArc(x, y, w, h, start, arc);
    }

    public void drawString(Object target, String s, int x, int y) {
        g(target).drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Object target, Object image, int x, int y) {
        g(target).drawImage((Image) image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageAnchored(Object target, Object image, int x, int y, int anchor) {
        g(target).drawImage((Image) image, x, y, anchor);
    }

    public void fillTriangle(Object target, int x1, int y1, int x2, int y2, int x3, int y3) {
        g(target).fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    public void drawRGB(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        // Scanlength equals w, so the rows in rgb must be packed with no gaps.
        g(target).drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
    }

    public void copyArea(Object target, int sx, int sy, int x, int y, int w, int h) {
        // lcdui takes the source, then the size, then the destination, so the arguments are
        // reordered here.
        g(target).copyArea(sx, sy, w, h, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Copies the region; MIDP Graphics cannot scale or rotate, so the three factors are not applied. */
    public void copyAreaTransformed(Object target, int sx, int sy, int x, int y, int w, int h, float a, float b, float c) {
        copyArea(target, sx, sy, x, y, w, h);
    }

    /** Copies the region (x1, y1, w, h) to (x2, y2); with flip it is mirrored left to right, column by column. */
    public void copyAreaFlipped(Object target, int x1, int y1, int x2, int y2, int w, int h, boolean flip) {
        if (!flip) {
            copyArea(target, x1, y1, x2, y2, w, h);
            return;
        }
        for (int i = 0; i < w; i++) {
            // Each source column lands mirrored. With w = 3, column 0 goes to x2 + 2 and column 2
            // goes to x2.
            g(target).copyArea(x1 + i, y1, 1, h, x2 + w - 1 - i, y2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        // There is no range check; fillRect treats 255 and above as solid and 0 or below as
        // invisible.
        this.alpha = alpha;
    }
}
