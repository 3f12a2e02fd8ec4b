package unnamed;

import java.util.Hashtable;

/**
 * How a component looks in one state: colours, background transparency, font, padding, margin,
 * alignment, border and background image. Sides are indexed 0 top, 1 left, 2 bottom, 3 right.
 * Alignment: 1 left, 3 right, 4 centre (other values draw as left).
 */
public class CellStyle {
    public static final int LEFT = 1;
    public static final int RIGHT = 3;
    public static final int CENTER = 4;

    private int fg;
    private int bg = 0xffffff;
    private int transparency;
    private Font font;
    private int[] padding = new int[4];
    private int[] margin = new int[4];
    private int alignment = LEFT;
    private Border border;
    private int borderColor;
    private Image2 image;
    private int mode;

    public CellStyle() {
    }

    public CellStyle(CellStyle other) {
        fg = other.fg;
        bg = other.bg;
        transparency = other.transparency;
        font = other.font;
        padding = copyOf(other.padding);
        margin = copyOf(other.margin);
        alignment = other.alignment;
        border = other.border;
        borderColor = other.borderColor;
        image = other.image;
        mode = other.mode;
    }

    private static int[] copyOf(int[] a) {
        int[] b = new int[a.length];
        System.arraycopy(a, 0, b, 0, a.length);
        return b;
    }

    public CellStyle copy() {
        return new CellStyle(this);
    }

    /**
     * Builds the style named name from the theme (String -> String): keys "name.prop", or
     * "name.sel.prop" for the focused state; a missing key falls back to the default style ""
     * (".sel.prop", then "name.prop" and ".prop" for the focused state). Without any key a normal
     * style is black on a transparent background, a focused one white on blue.
     */
    public static CellStyle fromTheme(Hashtable theme, String name, boolean focused) {
        CellStyle s = new CellStyle();
        if (name == null) {
            name = "";
        }
        if (focused) {
            s.fg = 0xffffff;
            s.bg = 0x3366cc;
            s.transparency = 255;
        }
        if (theme == null) {
            return s;
        }
        String v;
        if ((v = lookup(theme, name, "fg", focused)) != null) {
            s.fg = parseColor(v, s.fg);
        }
        if ((v = lookup(theme, name, "bg", focused)) != null) {
            s.bg = parseColor(v, s.bg);
            s.transparency = 255;
        }
        if ((v = lookup(theme, name, "transparency", focused)) != null) {
            s.transparency = parseInt(v, s.transparency);
        }
        if ((v = lookup(theme, name, "font", focused)) != null) {
            s.font = parseFont(v);
        }
        if ((v = lookup(theme, name, "padding", focused)) != null) {
            parseSides(v, s.padding);
        }
        if ((v = lookup(theme, name, "margin", focused)) != null) {
            parseSides(v, s.margin);
        }
        if ((v = lookup(theme, name, "align", focused)) != null) {
            s.alignment = v.equals("center") ? CENTER : v.equals("right") ? RIGHT : LEFT;
        }
        if ((v = lookup(theme, name, "border", focused)) != null && !v.equals("none")) {
            s.borderColor = parseColor(v, 0);
            s.border = Font.createBorder(s.borderColor, (byte) 1, 0);
        }
        return s;
    }

    private static String lookup(Hashtable theme, String name, String prop, boolean focused) {
        Object v = null;
        if (focused) {
            v = theme.get(name + ".sel." + prop);
            if (v == null) {
                v = theme.get(".sel." + prop);
            }
        }
        if (v == null) {
            v = theme.get(name + "." + prop);
        }
        if (v == null) {
            v = theme.get("." + prop);
        }
        return v == null ? null : ((String) v).trim();
    }

    private static int parseColor(String v, int def) {
        try {
            return Integer.parseInt(v.startsWith("#") ? v.substring(1) : v, 16) & 0xffffff;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int parseInt(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * "top,bottom,left,right" into the side array (0 top, 1 left, 2 bottom, 3 right).
     */
    private static void parseSides(String v, int[] sides) {
        int[] order = {0, 2, 1, 3};
        int start = 0;
        for (int i = 0; i < 4; i++) {
            int comma = v.indexOf(',', start);
            String part = comma < 0 ? v.substring(start) : v.substring(start, comma);
            sides[order[i]] = parseInt(part.trim(), 0);
            if (comma < 0) {
                // a single value stands for all four sides
                if (i == 0) {
                    sides[1] = sides[2] = sides[3] = sides[0];
                }
                return;
            }
            start = comma + 1;
        }
    }

    /**
     * "small" | "medium" | "large", optionally followed by " bold".
     */
    private static Font parseFont(String v) {
        int size = v.startsWith("small") ? 8 : v.startsWith("large") ? 16 : 0;
        int style = v.indexOf("bold") >= 0 ? 1 : 0;
        return Font.create(0, style, size);
    }

    public int getColor() {
        return fg;
    }

    public void setColor(int color) {
        fg = color;
    }

    public int getBackgroundColor() {
        return bg;
    }

    /**
     * Sets the background colour and makes the background opaque.
     */
    public void setBackgroundColor(int color) {
        bg = color;
        transparency = 255;
    }

    /**
     * Background transparency, 0 (none drawn) to 255 (opaque).
     */
    public void setAlpha(int alpha) {
        transparency = Math.max(0, Math.min(255, alpha));
    }

    /**
     * The background transparency, 0 (none) to 255 (opaque), that TileRenderer hands to GraphicsContext.fillRect.
     */
    public int getOpacity() {
        return transparency;
    }

    public Font getFont() {
        return font != null ? font : Font.getDefault();
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    /**
     * With flipped (right to left) the left and right sides swap.
     */
    public int getPadding(boolean flipped, int side) {
        return padding[flip(flipped, side)];
    }

    public int getMargin(int side) {
        return margin[side];
    }

    public int getMargin(boolean flipped, int side) {
        return margin[flip(flipped, side)];
    }

    private static int flip(boolean flipped, int side) {
        return flipped && (side == 1 || side == 3) ? 4 - side : side;
    }

    public void setPadding(int all) {
        padding[0] = padding[1] = padding[2] = padding[3] = all;
    }

    public void setPadding(int side, int value) {
        padding[side] = value;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[2] = bottom;
        padding[1] = left;
        padding[3] = right;
    }

    public void setMargin(int side, int value) {
        margin[side] = value;
    }

    public void setMargins(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[2] = bottom;
        margin[1] = left;
        margin[3] = right;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Has no effect: the normal border is drawn in every state (the only caller passes null, no
     * border of its own for the focus).
     */
    public void setFocusedStyle(Border focusBorder) {
    }

    /**
     * Adds a padding decoration (Border.ofPadding) to this style's padding, or takes a border.
     */
    public void merge(Border s) {
        if (s == null) {
            return;
        }
        if (s.type == Border.TYPE_PADDING) {
            padding[0] += s.a;
            padding[2] += s.a;
            padding[1] += s.b;
            padding[3] += s.b;
        } else {
            border = s;
        }
    }

    public Image2 getImage() {
        return image;
    }

    /**
     * The background image, drawn scaled to the component's size (mode 1) whatever scaled says.
     */
    public void setImage(Image2 image, boolean scaled) {
        this.image = image;
        mode = 1;
    }

    /**
     * How the background image is drawn: 0 colour fill, 1 scaled, 2 tiled, 3 tiled down, 4 tiled
     * across, 5 aligned (getAlignment), 6 and 7 pattern tiled across/down, 8 pattern aligned.
     */
    public int getMode() {
        return mode;
    }

    /** None: no pattern image is ever set. */
    public Image2 getPatternImage() {
        return null;
    }

    public int getPatternOffset() {
        return 0;
    }

    public int getBlendMode() {
        return 0;
    }

    /**
     * Paints the background (colour with transparency, or the image) and the border into the box.
     */
    public void paintBackground(GraphicsContext g, int x, int y, int w, int h, boolean focused) {
        if (w <= 0 || h <= 0) {
            return;
        }
        if (image != null) {
            if (mode == 1 && (image.getWidth() != w || image.getHeight() != h)) {
                image = image.scaled(w, h);
            }
            g.drawImage(image, x, y);
        } else if (transparency > 0) {
            g.setColor(bg);
            g.fillRect(x, y, w, h, transparency);
        }
        if (border != null) {
            border.paint(g, x, y, w, h, borderColor);
        }
    }
}
