/*
 * Places a panel's children in equal cells over a fixed number of columns. rowCount, which both
 * methods share, grows the rows to fit every child.
 */
package unnamed;

/**
 * Places the children in a grid of equal cells, row by row; more children than rows times
 * columns add rows.
 */
public class GridLayout extends Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        // Counts below 1 become 1, which keeps the divisions in rowCount and layoutPanel off zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    private int rowCount(Panel p) {
        // Ceiling division: 7 children in 3 columns need (7 + 2) / 3 = 3 rows, which beats rows =
        // 2.
        return Math.max(rows, (p.getCount() + columns - 1) / columns);
    }

    public void layoutPanel(Panel p, int x, int y, int w, int h) {
        int r = rowCount(p);
        // Integer division drops the remainder, e.g. w = 100 with 3 columns gives 33-pixel cells
        // and leaves 1 pixel unused at the right.
        int cw = w / columns;
        int ch = h / r;
        for (int i = 0; i < p.getCount(); i++) {
            p.getChild(i).setBounds(x + (i % columns) * cw, y + (i / columns) * ch, cw, ch);
        }
    }

    public Size getPreferredSize(Panel p) {
        int cw = 0;
        int ch = 0;
        // Every cell is sized to the largest preferred child, and hidden children count too.
        for (int i = 0; i < p.getCount(); i++) {
            Size s = p.getChild(i).getPreferredSize();
            cw = Math.max(cw, s.getWidth());
            ch = Math.max(ch, s.getHeight());
        }
        return new Size(cw * columns, ch * rowCount(p));
    }
}
