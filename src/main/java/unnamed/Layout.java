package unnamed;

/**
 * Places the children of a Panel. This base class places by the constraint given when a child
 * was added: "North" and "South" take the whole width at their preferred height, "West" and
 * "East" their preferred width between them, "Center" (also a child without constraint) the
 * rest. The layout also speaks for the panel it lays out (getStyle, getPreferredWidth, scrollToItem).
 */
public class Layout {
    Panel owner;

    public Layout() {
    }

    /**
     * Places the children of p inside the box (x, y, w, h), in p's coordinates.
     */
    public void layoutPanel(Panel p, int x, int y, int w, int h) {
        Component n = find(p, "North");
        Component s = find(p, "South");
        Component west = find(p, "West");
        Component e = find(p, "East");
        int top = y;
        int bottom = y + h;
        if (n != null) {
            int nh = Math.min(h, n.getPreferredHeight());
            n.setBounds(x, y, w, nh);
            top += nh;
        }
        if (s != null) {
            int sh = Math.min(bottom - top, s.getPreferredHeight());
            s.setBounds(x, bottom - sh, w, sh);
            bottom -= sh;
        }
        int left = x;
        int right = x + w;
        if (west != null) {
            int ww = Math.min(w, west.getPreferredWidth());
            west.setBounds(x, top, ww, bottom - top);
            left += ww;
        }
        if (e != null) {
            int ew = Math.min(right - left, e.getPreferredWidth());
            e.setBounds(right - ew, top, ew, bottom - top);
            right -= ew;
        }
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (isCenter(p.getConstraint(c))) {
                c.setBounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
            }
        }
    }

    /**
     * The size the children need, without the panel's own margins and padding.
     */
    public Size getPreferredSize(Panel p) {
        Size n = pref(find(p, "North"));
        Size s = pref(find(p, "South"));
        Size w = pref(find(p, "West"));
        Size e = pref(find(p, "East"));
        int cw = 0;
        int ch = 0;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (c.isVisible() && isCenter(p.getConstraint(c))) {
                cw = Math.max(cw, c.getPreferredWidth());
                ch = Math.max(ch, c.getPreferredHeight());
            }
        }
        int width = Math.max(Math.max(n.getWidth(), s.getWidth()), w.getWidth() + cw + e.getWidth());
        int height = n.getHeight() + s.getHeight() + Math.max(ch, Math.max(w.getHeight(), e.getHeight()));
        return new Size(width, height);
    }

    private static boolean isCenter(Object constraint) {
        return constraint == null || !("North".equals(constraint) || "South".equals(constraint)
                || "West".equals(constraint) || "East".equals(constraint));
    }

    private static Size pref(Component c) {
        return c == null ? new Size(0, 0) : c.getPreferredSize();
    }

    /** The last visible child added under the constraint. */
    private static Component find(Panel p, String constraint) {
        Component found = null;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (c.isVisible() && constraint.equals(p.getConstraint(c))) {
                found = c;
            }
        }
        return found;
    }

    // ---- the panel this layout lays out

    /** The style of the panel laid out. */
    public CellStyle getStyle() {
        return owner.getStyle();
    }

    /** The preferred width of the panel laid out. */
    public int getPreferredWidth() {
        return owner.getPreferredWidth();
    }

    /** Scrolls the panel laid out so that the newly added item shows. */
    public void scrollToItem(Component item) {
        owner.scrollComponentToVisible(item);
    }
}
