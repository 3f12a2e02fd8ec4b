package unnamed;

/**
 * Lines the children up in a row at their preferred sizes, starting a new row when one is full.
 * Each row is aligned 1 left (the default) or 4 centre; the children of a row are
 * centred vertically in it.
 */
public class BoxLayout extends Layout {
    private final int alignment;

    public BoxLayout() {
        this(CellStyle.LEFT);
    }

    public BoxLayout(int alignment) {
        this.alignment = alignment;
    }

    public void layoutPanel(Panel p, int x, int y, int w, int h) {
        int n = p.getCount();
        int start = 0;
        int rowY = y;
        while (start < n) {
            // collect one row
            int end = start;
            int rowW = 0;
            int rowH = 0;
            while (end < n) {
                Component c = p.getChild(end);
                int cw = c.isVisible() ? c.getPreferredWidth() : 0;
                if (end > start && rowW + cw > w) {
                    break;
                }
                rowW += cw;
                if (c.isVisible()) {
                    c.setWidth(cw); // a wrapping text's height follows its width
                    rowH = Math.max(rowH, c.getPreferredHeight());
                }
                end++;
            }
            // a single row takes the whole height
            if (start == 0 && end == n) {
                rowH = Math.max(rowH, h);
            }
            int cx = x;
            if (alignment == CellStyle.CENTER) {
                cx = x + (w - rowW) / 2;
            }
            for (int i = start; i < end; i++) {
                Component c = p.getChild(i);
                if (!c.isVisible()) {
                    c.setBounds(0, 0, 0, 0);
                    continue;
                }
                Size s = c.getPreferredSize();
                int ch = Math.min(rowH, s.getHeight());
                c.setBounds(cx, rowY + (rowH - ch) / 2, s.getWidth(), ch);
                cx += s.getWidth();
            }
            rowY += rowH;
            start = end;
        }
    }

    /** The widest row and the rows' heights, the rows broken as layoutPanel breaks them, at most the display wide. */
    public Size getPreferredSize(Panel p) {
        int max = DisplayManager.getInstance().getDisplayWidth();
        for (Component c = p; c != null; c = c.getParent()) {
            max -= c.getHorizontalInsets();
        }
        int w = 0, h = 0, rowW = 0, rowH = 0;
        for (int i = 0; i < p.getCount(); i++) {
            Component c = p.getChild(i);
            if (c.isVisible()) {
                int cw = c.getPreferredWidth();
                if (rowW > 0 && rowW + cw > max) {
                    h += rowH;
                    rowW = rowH = 0;
                }
                rowW += cw;
                w = Math.max(w, rowW);
                c.setWidth(cw);
                rowH = Math.max(rowH, c.getPreferredHeight());
            }
        }
        return new Size(w, h + rowH);
    }
}
