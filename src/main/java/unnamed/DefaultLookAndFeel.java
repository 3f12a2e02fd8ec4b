/*
 * Every paint method picks a style through styleOf, finds the box inside margins and padding with
 * content, and places what it draws with alignX; the size methods go through the same helpers
 * (contentSize, markSize, lineHeight, rowHeight), so what is measured matches what is painted.
 * Each paint method saves the clip of g, narrows it to the content box and restores it before
 * returning, so later painting with the same g is not cut off.
 */
package unnamed;

import java.util.Vector;

/**
 * The look and feel: paints and sizes labels, buttons, text areas, lists and check/radio items
 * from their current style (colours, font, margins, padding, alignment). Components paint with g
 * translated to their parent, inside (getX(), getY(), getWidth(), getHeight()); their background
 * and border are painted before by Component.paint(g, true).
 */
public class DefaultLookAndFeel extends LookAndFeel {
    /**
     * Grey used for disabled buttons, inactive check/radio items and combo boxes, and text areas
     * whose text is empty.
     */
    private static final int DISABLED_COLOR = 0x808080;

    /** Has no effect: the theme's missing values always take the built-in defaults. */
    public void setDefaultsEnabled(boolean enabled) {
    }

    /** Has no effect. */
    public void setDefaultAlignment(int alignment) {
    }

    // ---- geometry helpers

    private static CellStyle styleOf(Component c) {
        // The pressed style is used only while the component is both pressed and focused; a
        // pressed component without focus paints with its normal style.
        return c.isPressed() && c.isFocused() ? c.getPressedStyle() : c.getStyle();
    }

    /** Content box inside margins and padding: {x, y, w, h}. */
    private static int[] content(Component c, CellStyle s) {
        // Side 0 is top, 1 left, 2 bottom, 3 right; the flipped flag is passed only for the left
        // and right sides. Example: x 10, left margin 2 and padding 3 give a content x of 15, and
        // width 100 with the same right insets gives a content width of 90.
        boolean f = c.isFlipped();
        int l = s.getMargin(f, 1) + s.getPadding(f, 1);
        int t = s.getMargin(0) + s.getPadding(0);
        return new int[] {c.getX() + l, c.getY() + t,
                c.getWidth() - l - s.getMargin(f, 3) - s.getPadding(f, 3),
                c.getHeight() - t - s.getMargin(2) - s.getPadding(2)};
    }

    private static int alignX(int align, int x, int w, int cw) {
        // Example with x 0, w 100, cw 40: CENTER gives 30, RIGHT gives 60, any other alignment 0.
        if (align == CellStyle.CENTER) {
            return x + (w - cw) / 2;
        }
        return align == CellStyle.RIGHT ? x + w - cw : x;
    }

    /** Size of the icon area: the icon, or the area kept for it. */
    private static int[] iconSize(TextLabel l) {
        Image2 icon = l.getIcon();
        Size area = l.getIconArea();
        int w = icon == null ? 0 : icon.getWidth();
        int h = icon == null ? 0 : icon.getHeight();
        // An icon area is kept even with no icon, so each side takes the larger value; icon 16x16
        // with area 24x12 gives 24x16.
        if (area != null) {
            w = Math.max(w, area.getWidth());
            h = Math.max(h, area.getHeight());
        }
        return new int[] {w, h};
    }

    /** A label's text broken at its line breaks ("\n"). */
    static Vector textLines(String text) {
        Vector v = new Vector();
        int start = 0;
        // Always returns at least one element: "" gives one empty line and "a\nb\n" gives "a",
        // "b", "".
        for (int nl; (nl = text.indexOf('\n', start)) >= 0; start = nl + 1) {
            v.addElement(text.substring(start, nl));
        }
        v.addElement(text.substring(start));
        return v;
    }

    /** Width of the widest line. */
    static int textWidth(Vector lines, Font f) {
        // Gives 0 for an empty vector.
        int w = 0;
        for (int i = 0; i < lines.size(); i++) {
            w = Math.max(w, f.stringWidth((String) lines.elementAt(i)));
        }
        return w;
    }

    /** Size of icon plus text as the label places them: {w, h}. */
    private static int[] contentSize(TextLabel l, CellStyle s) {
        String text = l.getDisplayText();
        Font f = s.getFont();
        Vector lines = textLines(text);
        // An empty string still yields one line, so width is forced to 0 here.
        int tw = text.length() == 0 ? 0 : textWidth(lines, f);
        int[] is = iconSize(l);
        int iw = is[0], ih = is[1];
        // Text height drops to 0 only for empty text beside an icon; an empty label without an
        // icon keeps one line's height.
        int th = text.length() == 0 && iw > 0 ? 0 : f.getHeight() * lines.size();
        // The gap counts only when both an icon and text take room.
        int gap = iw > 0 && tw > 0 ? l.getGap() : 0;
        int pos = l.getTextPosition();
        // Positions 0 and 2 stack icon and text; any other position sets them side by side.
        // Example with icon 16x16, text 40 wide, one 12-pixel line, gap 2: stacked gives 40x30,
        // side by side 58x16.
        if (pos == 0 || pos == 2) {
            return new int[] {Math.max(iw, tw), ih + gap + th};
        }
        return new int[] {iw + gap + tw, Math.max(ih, th)};
    }

    /** Draws icon and text of a label inside its content box, clipped to it. */
    private void paintContent(GraphicsContext g, TextLabel l, CellStyle s, int color) {
        int[] b = content(l, s);
        String text = l.getDisplayText();
        Font f = s.getFont();
        Image2 icon = l.getIcon();
        int[] cs = contentSize(l, s);
        Vector lines = textLines(text);
        int tw = text.length() == 0 ? 0 : textWidth(lines, f);
        int th = f.getHeight() * lines.size();
        int[] is = iconSize(l);
        int iw = is[0], ih = is[1];
        int gap = iw > 0 && tw > 0 ? l.getGap() : 0;
        int pos = l.getTextPosition();
        // The block width is capped at the box width, so content wider than the box starts at the
        // box's left edge under every alignment.
        int cx = alignX(s.getAlignment(), b[0], b[2], Math.min(cs[0], b[2]));
        // Always centred vertically; a block taller than the box starts above it and the clip cuts
        // both ends.
        int cy = b[1] + (b[3] - cs[1]) / 2;
        int ix, iy, tx, ty;
        if (pos == 0 || pos == 2) {
            ix = cx + (cs[0] - iw) / 2;
            tx = cx + (cs[0] - tw) / 2;
            // Position 2 puts the icon above the text, position 0 the text above the icon; each is
            // centred across the block width.
            iy = pos == 2 ? cy : cy + th + gap;
            ty = pos == 2 ? cy + ih + gap : cy;
        } else {
            iy = cy + (cs[1] - ih) / 2;
            ty = cy + (cs[1] - th) / 2;
            // Position 1 puts the text left of the icon; other side-by-side positions put the icon
            // first.
            ix = pos == 1 ? cx + tw + gap : cx;
            tx = pos == 1 ? cx : cx + iw + gap;
        }
        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        g.clipRect(b[0], b[1], b[2], b[3]);
        if (icon != null) {
            // The icon is centred in its reserved area, which may be larger than the image.
            g.drawImage(icon, ix + (iw - icon.getWidth()) / 2, iy + (ih - icon.getHeight()) / 2);
        }
        if (tw > 0) {
            g.setFont(f);
            g.setColor(color);
            for (int i = 0; i < lines.size(); i++) {
                // Every line is shifted by the label's scroll offset; the clip hides whatever
                // leaves the content box.
                g.drawString((String) lines.elementAt(i), tx + l.getScrollOffset(), ty + i * f.getHeight());
            }
        }
        g.setClip(sx, sy, sw, sh);
    }

    // ---- labels and buttons

    public void paintLabel(GraphicsContext g, TextLabel label) {
        CellStyle s = styleOf(label);
        // Uses styleOf, so a pressed and focused label takes the pressed style and its colour.
        paintContent(g, label, s, s.getColor());
    }

    public void paintButton(GraphicsContext g, Button button) {
        paintLabel(g, button);
    }

    public void paintButtonFocus(GraphicsContext g, Button button) {
        // Same painting as paintButton.
        paintLabel(g, button);
    }

    public void paintButtonDisabled(GraphicsContext g, Button button) {
        // Always the normal style, never the pressed one, with the text in grey.
        paintContent(g, button, button.getStyle(), DISABLED_COLOR);
    }

    public Size preferredLabelSize(TextLabel label) {
        CellStyle s = label.getStyle();
        int[] cs = contentSize(label, s);
        // Measured with the normal style, so a pressed style with a different font does not change
        // the size.
        return new Size(cs[0] + label.getHorizontalInsets(), cs[1] + label.getVerticalInsets());
    }

    public Size preferredButtonSize(Button button) {
        return preferredLabelSize(button);
    }

    public Size minButtonSize(Button button) {
        CellStyle s = button.getStyle();
        // The minimum has no room for content across, only for the insets, and one font line in
        // height.
        return new Size(button.getHorizontalInsets(), s.getFont().getHeight() + button.getVerticalInsets());
    }

    public Size maxButtonSize(Button button) {
        Size p = preferredButtonSize(button);
        // At least as wide as the display, at the preferred height.
        return new Size(Math.max(p.getWidth(), DisplayManager.getInstance().getDisplayWidth()), p.getHeight());
    }

    // ---- check box and radio items

    private static int markSize(CellStyle s) {
        // Font height less 4, never below 8: a 16-pixel font gives 12, a 10-pixel font 8.
        return Math.max(8, s.getFont().getHeight() - 4);
    }

    public void paintCheckItem(GraphicsContext g, CheckBoxItem item) {
        paintMarkItem(g, item, item.isSelected(), false);
    }

    /** A check box (square, a tick when selected) or radio mark (round, a dot) before the text. */
    public void paintMarkItem(GraphicsContext g, Button item, boolean selected, boolean round) {
        CellStyle s = styleOf(item);
        int[] b = content(item, s);
        int m = markSize(s);
        int color = item.isActive() ? s.getColor() : DISABLED_COLOR;
        int mx = b[0];
        int my = b[1] + (b[3] - m) / 2;
        // The outline and tick take the normal style's colour, while the text takes the current
        // style's colour.
        int mark = item.isActive() ? item.getNormalStyle().getColor() : DISABLED_COLOR;
        // The mark's inside is always filled white, whatever the theme.
        g.setColor(0xffffff);
        if (round) {
            // Arcs equal to the size make the rectangle a circle.
            g.fillRoundRect(mx, my, m, m, m, m);
            g.setColor(mark);
            g.drawRoundRect(mx, my, m, m, m, m);
            if (selected) {
                // The selected dot is inset 3 pixels, m - 5 across.
                g.fillRoundRect(mx + 3, my + 3, m - 5, m - 5, m - 5, m - 5);
            }
        } else {
            g.fillRect(mx, my, m, m);
            g.setColor(mark);
            g.drawRect(mx, my, m, m);
            if (selected) {
                g.drawLine(mx + 2, my + m / 2, mx + m / 2 - 1, my + m - 3);
                g.drawLine(mx + m / 2 - 1, my + m - 3, mx + m - 2, my + 2);
                // The tick's two strokes are drawn again one pixel lower to make them two pixels
                // thick.
                g.drawLine(mx + 2, my + m / 2 + 1, mx + m / 2 - 1, my + m - 2);
                g.drawLine(mx + m / 2 - 1, my + m - 2, mx + m - 2, my + 3);
            }
        }
        String text = item.getDisplayText();
        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        g.clipRect(b[0], b[1], b[2], b[3]);
        g.setFont(s.getFont());
        g.setColor(color);
        // The text starts after the mark and gap, not at the style's alignment, and is centred
        // vertically in the content box.
        g.drawString(text, mx + m + item.getGap() + item.getScrollOffset(), b[1] + (b[3] - s.getFont().getHeight()) / 2);
        g.setClip(sx, sy, sw, sh);
    }

    public Size measureCheckItem(Button item) {
        CellStyle s = item.getStyle();
        Font f = s.getFont();
        int m = markSize(s);
        // Example with mark 12, gap 2, text 50 and font 16: width 64 plus insets, height 16 plus
        // insets.
        return new Size(m + item.getGap() + f.stringWidth(item.getDisplayText()) + item.getHorizontalInsets(),
                Math.max(m, f.getHeight()) + item.getVerticalInsets());
    }

    // ---- text areas

    private static int lineHeight(CellStyle s) {
        // One pixel of spacing below each line; painting and sizing both use this, so rows keep
        // the same pitch.
        return s.getFont().getHeight() + 1;
    }

    private void paintArea(GraphicsContext g, TextArea item, CellStyle s) {
        int[] b = content(item, s);
        // Lines are broken to the content width.
        Vector lines = item.getLines(b[2]);
        Font f = s.getFont();
        // With empty text, whatever getLines returns is painted grey.
        boolean hint = item.getText().length() == 0;
        g.setFont(f);
        g.setColor(hint ? DISABLED_COLOR : s.getColor());
        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        g.clipRect(b[0], b[1], b[2], b[3]);
        int lh = lineHeight(s);
        // a one-line input field shows the end of a text that is too wide (where typing goes), other text its start
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int w = f.stringWidth(line);
            int x = w > b[2] && item instanceof InputField && !hint ? b[0] + b[2] - w : alignX(s.getAlignment(), b[0], b[2], Math.min(w, b[2]));
            g.drawString(line, x, b[1] + i * lh);
        }
        g.setClip(sx, sy, sw, sh);
    }

    public void paintItem(GraphicsContext g, TextArea item) {
        paintArea(g, item, item.getStyle());
    }

    public void paintItemFocus(GraphicsContext g, TextArea item) {
        // Only the focused paint goes through styleOf; the plain and selected paints always use
        // the normal style.
        paintArea(g, item, styleOf(item));
    }

    public void paintItemSelected(GraphicsContext g, TextArea item) {
        paintArea(g, item, item.getStyle());
    }

    public Size preferredItemSize(TextArea item, boolean wrapping) {
        CellStyle s = item.getStyle();
        Font f = s.getFont();
        int display = DisplayManager.getInstance().getDisplayWidth();
        // Columns times the width of 'n', at least one column, capped to the display less the
        // insets: 10 columns of 6 pixels give 60.
        int w = Math.min(Math.max(1, item.getColumns()) * f.charWidth('n'), display - item.getHorizontalInsets());
        int lines = Math.max(1, item.getRows());
        if (wrapping) {
            // Before the item has a width, wrapping is measured against the display width.
            int avail = item.getWidth() > 0 ? item.getWidth() - item.getHorizontalInsets() : display - item.getHorizontalInsets();
            // Rows act as a minimum; wrapped text can ask for more lines.
            lines = Math.max(item.getRows(), item.getLines(avail).size());
        }
        return new Size(w + item.getHorizontalInsets(), lines * lineHeight(s) + item.getVerticalInsets());
    }

    public Size minItemSize(TextArea item) {
        CellStyle s = item.getStyle();
        return new Size(item.getHorizontalInsets() + s.getFont().charWidth('n'), lineHeight(s) + item.getVerticalInsets());
    }

    // ---- lists and combo boxes

    private static Component rowComponent(ComboBox box, int index, boolean selected) {
        ListFactory f = box.getListFactory();
        // Without a list factory there is no row component and rows are drawn as text.
        return f == null ? null : f.createItem(box, box.getItem(index), index, selected);
    }

    /** Height of one row: the factory's component, or a line of text. */
    public int rowHeight(ComboBox box) {
        CellStyle s = box.getStyle();
        Component c = box.size() > 0 ? rowComponent(box, 0, false) : null;
        // Every row takes the height of item 0's component; with no items or no factory a row is
        // one font line plus 4.
        return c != null ? c.getPreferredHeight() : s.getFont().getHeight() + 4;
    }

    /** The item index at y (relative to the box's top), -1 above the rows. */
    public int rowAt(ComboBox box, int y) {
        CellStyle s = box.getStyle();
        int top = s.getMargin(0) + s.getPadding(0);
        // Example with top inset 4, row height 20, first visible 3 and y 45: (41 / 20) + 3 = 5.
        // The result is not capped to the item count.
        return y < top ? -1 : (y - top) / rowHeight(box) + box.getFirstVisible();
    }

    public void paintComboBox(GraphicsContext g, ComboBox box) {
        CellStyle s = styleOf(box);
        int[] b = content(box, s);
        int rh = rowHeight(box);
        // Only a combo keeps room for the arrow: a row height of 20 gives 14 pixels.
        int arrow = box.isCombo() ? rh / 2 + 4 : 0;
        int sx = g.getClipX(), sy = g.getClipY(), sw = g.getClipWidth(), sh = g.getClipHeight();
        int first = box.getFirstVisible();
        int count = box.getVisibleCount();
        // Paints at most the visible count of rows and stops at the last item.
        for (int i = 0; i < count && first + i < box.size(); i++) {
            int index = first + i;
            int y = b[1] + i * rh;
            boolean sel = index == box.getSelectedIndex();
            g.setClip(sx, sy, sw, sh);
            // The clip is reset and narrowed for each row, so a row cannot paint into its
            // neighbours or over the arrow.
            g.clipRect(b[0], y, b[2] - arrow, rh);
            Component c = rowComponent(box, index, sel);
            if (c != null) {
                c.setBounds(b[0], y, b[2] - arrow, rh);
                // A factory component is laid out on the row and painted with its background, in
                // place of the text path.
                c.paint(g, true);
                continue;
            }
            CellStyle rs = box.isCombo() ? s : box.getNormalStyle();
            // A list highlights its selected row with the focused style's background across the
            // full width; a combo paints every row in its own style.
            if (sel && !box.isCombo()) {
                rs = box.getFocusedStyle();
                g.setColor(rs.getBackgroundColor());
                g.fillRect(b[0], y, b[2], rh);
            }
            Object item = box.getItem(index);
            g.setFont(rs.getFont());
            g.setColor(box.isActive() ? rs.getColor() : DISABLED_COLOR);
            // String.valueOf of the item goes through localize, so keys show the current
            // language's text, 2 pixels in from the left and centred vertically.
            g.drawString(AppContext.getInstance().localize(String.valueOf(item)), b[0] + 2, y + (rh - rs.getFont().getHeight()) / 2);
        }
        // The clip is restored before the arrow, which lies outside every row's clip.
        g.setClip(sx, sy, sw, sh);
        if (arrow > 0) {
            int ax = b[0] + b[2] - arrow + 2;
            int ay = b[1] + rh / 2 - 2;
            int aw = arrow - 4;
            g.setColor(box.isActive() ? s.getColor() : DISABLED_COLOR);
            // A downward triangle whose apex sits aw / 2 below its top edge: an arrow of 14 gives
            // aw 10 and apex 5 pixels down.
            g.fillTriangle(ax, ay, ax + aw, ay, ax + aw / 2, ay + aw / 2);
        }
    }

    public Size preferredComboBoxSize(ComboBox box) {
        CellStyle s = box.getStyle();
        Font f = s.getFont();
        int w = 0;
        for (int i = 0; i < box.size(); i++) {
            Component c = rowComponent(box, i, false);
            // Width comes from all items, not just the visible ones; text rows add 4 for the
            // 2-pixel inset used when painting.
            w = Math.max(w, c != null ? c.getPreferredWidth()
                    : f.stringWidth(AppContext.getInstance().localize(String.valueOf(box.getItem(i)))) + 4);
        }
        int rh = rowHeight(box);
        if (box.isCombo()) {
            w += rh / 2 + 4;
        }
        // Height covers the visible count of rows, at least one.
        return new Size(w + box.getHorizontalInsets(), Math.max(1, box.getVisibleCount()) * rh + box.getVerticalInsets());
    }

    public Size minComboBoxSize(ComboBox box) {
        // One row high, with no room across beyond the insets.
        return new Size(box.getHorizontalInsets(), rowHeight(box) + box.getVerticalInsets());
    }
}
