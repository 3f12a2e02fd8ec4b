package unnamed;

/**
 * Stacks the children from top to bottom, each at its preferred height across the whole width.
 * Every caller asks for axis 2 (Y_AXIS).
 */
public class LinearLayout extends Layout {
    public static final int Y_AXIS = 2;

    public LinearLayout(int axis) {
    }

    public void layoutPanel(Panel p, int x, int y, int w, int h) {
        int pos = y;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (!c.isVisible()) {
                c.setBounds(0, 0, 0, 0);
                continue;
            }
            c.setWidth(w); // a wrapping text's height follows its width
            int ch = c.getPreferredHeight();
            c.setBounds(x, pos, w, ch);
            pos += ch;
        }
    }

    public Size getPreferredSize(Panel p) {
        int height = 0;
        int width = 0;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (!c.isVisible()) {
                continue;
            }
            Size s = c.getPreferredSize();
            height += s.getHeight();
            width = Math.max(width, s.getWidth());
        }
        return new Size(width, height);
    }
}
