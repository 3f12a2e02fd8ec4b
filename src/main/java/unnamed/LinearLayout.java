package unnamed;

/**
 * Stacks the children: axis 2 from top to bottom, each at its preferred height across the whole
 * width; axis 1 from left to right, each at its preferred width over the whole height.
 */
public class LinearLayout extends Layout {
    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;
    private final int axis;

    public LinearLayout(int axis) {
        this.axis = axis;
    }

    public void layoutPanel(Panel p, int x, int y, int w, int h) {
        int pos = axis == X_AXIS ? x : y;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (!c.isVisible()) {
                c.setBounds(0, 0, 0, 0);
                continue;
            }
            if (axis == X_AXIS) {
                int cw = c.getPreferredWidth();
                c.setBounds(pos, y, cw, h);
                pos += cw;
            } else {
                c.setWidth(w); // a wrapping text's height follows its width
                int ch = c.getPreferredHeight();
                c.setBounds(x, pos, w, ch);
                pos += ch;
            }
        }
    }

    public Size getPreferredSize(Panel p) {
        int along = 0;
        int across = 0;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (!c.isVisible()) {
                continue;
            }
            Size s = c.getPreferredSize();
            if (axis == X_AXIS) {
                along += s.getWidth();
                across = Math.max(across, s.getHeight());
            } else {
                along += s.getHeight();
                across = Math.max(across, s.getWidth());
            }
        }
        return axis == X_AXIS ? new Size(along, across) : new Size(across, along);
    }
}
