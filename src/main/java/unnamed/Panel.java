package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A component holding other components, placed by its Layout (a vertical LinearLayout unless
 * set). A scrollable panel lets its content grow taller than itself and scrolls it.
 */
public class Panel extends Component {
    private final Vector children = new Vector();
    private final Hashtable constraints = new Hashtable();
    private Layout layout;
    private boolean scrollable;
    private int scrollY;
    private boolean layoutValid;

    public Panel() {
        this(new LinearLayout(LinearLayout.Y_AXIS));
    }

    public Panel(Layout layout) {
        setLayout(layout);
    }

    // ---- children

    public void add(Component c) {
        add(null, c);
    }

    /**
     * Adds c with a constraint for the layout ("North", "South", "East", "West", "Center").
     */
    public void add(Object constraint, Component c) {
        if (c.parent != null) {
            c.parent.remove(c);
        }
        children.addElement(c);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        c.parent = this;
        revalidate();
    }

    public void remove(Component c) {
        if (children.removeElement(c)) {
            constraints.remove(c);
            c.parent = null;
            Screen s = getScreen();
            if (s != null && c.isFocused()) {
                s.setFocused(null);
            }
            revalidate();
        }
    }

    public Component getChild(int i) {
        return (Component) children.elementAt(i);
    }

    public int getCount() {
        return children.size();
    }

    public int indexOf(Component c) {
        return children.indexOf(c);
    }

    public Object getConstraint(Component c) {
        return constraints.get(c);
    }

    // ---- layout

    public void setLayout(Layout layout) {
        this.layout = layout;
        layout.owner = this;
        revalidate();
    }

    public Layout getLayout() {
        return layout;
    }

    /** Lays the children out again before the next paint. */
    public void revalidate() {
        layoutValid = false;
        Panel p = parent;
        while (p != null) {
            p.layoutValid = false;
            p = p.parent;
        }
        repaint();
    }

    /** Lays out and paints again. */
    public void refresh() {
        revalidate();
    }

    public void setBounds(int x, int y, int width, int height) {
        if (width != getWidth() || height != getHeight()) {
            layoutValid = false;
        }
        super.setBounds(x, y, width, height);
    }

    public void setWidth(int width) {
        layoutValid = false;
        super.setWidth(width);
    }

    public void setHeight(int height) {
        layoutValid = false;
        super.setHeight(height);
    }

    protected Size computePreferredSize() {
        Size s = layout.getPreferredSize(this);
        return new Size(s.getWidth() + getHorizontalInsets(), s.getHeight() + getVerticalInsets());
    }

    /** The box inside margins and padding: x, y, width, height in this panel's coordinates. */
    protected int[] getInnerBounds() {
        CellStyle s = getStyle();
        int l = s.getMargin(isFlipped(), 1) + s.getPadding(isFlipped(), 1);
        int t = s.getMargin(0) + s.getPadding(0);
        return new int[] {l, t, getWidth() - getHorizontalInsets(), getHeight() - getVerticalInsets()};
    }

    /** Places the children (and theirs) if anything changed. */
    public void doLayout() {
        if (!layoutValid) {
            layoutValid = true;
            int[] b = getInnerBounds();
            int h = b[3];
            if (scrollable) {
                h = Math.max(h, layout.getPreferredSize(this).getHeight());
            }
            layout.layoutPanel(this, b[0], b[1], Math.max(0, b[2]), Math.max(0, h));
            scrollY = Math.max(0, Math.min(scrollY, getMaxScroll()));
        }
        for (int i = 0; i < children.size(); i++) {
            Object c = children.elementAt(i);
            if (c instanceof Panel) {
                ((Panel) c).doLayout();
            }
        }
    }

    // ---- scrolling

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        revalidate();
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /** Has no effect: nothing reads the setting. */
    public void setAutoScroll(boolean autoScroll) {
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int y) {
        scrollY = Math.max(0, Math.min(y, getMaxScroll()));
        repaint();
    }

    /** How far the content reaches below the panel's inner box. */
    public int getMaxScroll() {
        if (!scrollable) {
            return 0;
        }
        int bottom = 0;
        for (int i = 0; i < children.size(); i++) {
            Component c = (Component) children.elementAt(i);
            bottom = Math.max(bottom, c.getY() + c.getHeight());
        }
        int[] b = getInnerBounds();
        return Math.max(0, bottom - (b[1] + b[3]));
    }

    int getChildOffsetX() {
        return 0;
    }

    int getChildOffsetY() {
        return -scrollY;
    }

    /**
     * Scrolls the nearest scrollable panel holding c so that c shows.
     */
    public void scrollComponentToVisible(Component c) {
        doLayout();
        Panel p = c.parent;
        Component inner = c;
        while (p != null && !p.scrollable) {
            inner = p;
            p = p.parent;
        }
        if (p == null) {
            return;
        }
        int[] b = p.getInnerBounds();
        // the whole row holding c when it fits, else c
        int top = inner.getY();
        int bottom = top + inner.getHeight();
        if (inner != c && inner.getHeight() > b[3]) {
            top += c.getAbsoluteY() - inner.getAbsoluteY();
            bottom = top + c.getHeight();
        }
        if (top - p.scrollY < b[1]) {
            p.setScrollY(top - b[1]);
        } else if (bottom - p.scrollY > b[1] + b[3]) {
            p.setScrollY(Math.min(top - b[1], bottom - (b[1] + b[3])));
        }
    }

    // ---- finding

    /** The innermost visible component at the screen point, this panel if no child is there. */
    public Component getComponentAt(int px, int py) {
        if (!isVisible() || !contains(px, py)) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Component c = (Component) children.elementAt(i);
            if (!c.isVisible()) {
                continue;
            }
            if (c instanceof Panel) {
                Component found = ((Panel) c).getComponentAt(px, py);
                if (found != null) {
                    return found;
                }
            } else if (c.contains(px, py)) {
                return c;
            }
        }
        return this;
    }

    /** Adds the components that can take the focus, in the order they were added, to v. */
    void collectFocusable(Vector v) {
        for (int i = 0; i < children.size(); i++) {
            Component c = (Component) children.elementAt(i);
            if (!c.isVisible()) {
                continue;
            }
            if (c.canFocus()) {
                v.addElement(c);
            }
            if (c instanceof Panel) {
                ((Panel) c).collectFocusable(v);
            }
        }
    }

    protected void onShown() {
        for (int i = 0; i < children.size(); i++) {
            ((Component) children.elementAt(i)).onShown();
        }
    }

    // ---- painting

    /** Paints the children, clipped to this panel and moved by the scroll. */
    public void paint(GraphicsContext g) {
        doLayout();
        g.pushClip(getX(), getY(), getWidth(), getHeight());
        g.translate(getX(), getY() - scrollY);
        for (int i = 0; i < children.size(); i++) {
            ((Component) children.elementAt(i)).paint(g, true);
            g.restoreClip();
        }
        g.translate(-getX(), -(getY() - scrollY));
        g.popClip();
        if (scrollable && getMaxScroll() > 0) {
            paintScrollBar(g);
        }
    }

    /**
     * Draws the vertical scroll bar through the look and feel (styles "Scroll" and "ScrollThumb")
     * along the right edge of the inner box.
     */
    protected void paintScrollBar(GraphicsContext g) {
        int[] b = getInnerBounds();
        int content = b[3] + getMaxScroll();
        Component area = new Component();
        area.setBounds(getX(), getY() + b[1], getWidth(), b[3]);
        AppContext.getInstance().getRenderer().layoutVerticalBar(g, area,
                (float) scrollY / content, (float) b[3] / content);
        g.restoreClip();
    }
}
