package unnamed;

/**
 * A box decoration that a CellStyle takes: a border (CellStyle.setBorder) or extra padding
 * (CellStyle.merge). A border has a colour, a thickness and a corner arc (0 = square corners);
 * Font.createBorder also makes one (new Border(TYPE_BORDER, ...)).
 */
public class Border {
    public static final int TYPE_BORDER = 0;
    public static final int TYPE_PADDING = 1;

    public final int type;
    /** border: colour; padding: vertical padding (top and bottom) */
    public final int a;
    /** border: thickness; padding: horizontal padding (left and right) */
    public final int b;
    /** border: corner arc */
    public final int c;

    public Border(int type, int a, int b, int c) {
        this.type = type;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * A rounded border with the given corner arcs, in the theme's border colour (black by default).
     */
    public static Border create(int arcWidth, int arcHeight) {
        return new Border(TYPE_BORDER, -1, 1, Math.max(arcWidth, arcHeight));
    }

    /**
     * Padding: vertical (top and bottom) and horizontal (left and right).
     */
    public static Border ofPadding(int vertical, int horizontal) {
        return new Border(TYPE_PADDING, vertical, horizontal, 0);
    }

    /**
     * Draws this border around the box.
     */
    public void paint(GraphicsContext g, int x, int y, int w, int h, int defaultColor) {
        if (type != TYPE_BORDER || w <= 0 || h <= 0) {
            return;
        }
        g.setColor(a < 0 ? defaultColor : a);
        for (int i = 0; i < Math.max(1, b); i++) {
            if (c > 0) {
                g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, c, c);
            } else {
                g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
            }
        }
    }
}
