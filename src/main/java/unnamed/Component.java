package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * Base of every widget. Conventions shared with the widget classes:
 * <ul>
 * <li>x, y are relative to the parent Panel; getAbsoluteX()/getAbsoluteY() give the screen position.</li>
 * <li>paint(g) is called with g translated to the parent's origin, so a widget draws inside
 * (getX(), getY(), getWidth(), getHeight()). Its background and border (getStyle()) are painted
 * before by paint(g, true). Text and icons go inside the margins and padding (CellStyle sides
 * 0 top, 1 left, 2 bottom, 3 right).</li>
 * <li>computePreferredSize() returns the whole size, margins and padding included
 * (getHorizontalInsets(), getVerticalInsets()); a size the caller sets (setPreferredWidth/Height/Size)
 * lies inside the margins, which getPreferredSize() adds.</li>
 * <li>keyPressed/keyReleased get raw key codes (DisplayManager.translateKey gives the game action);
 * pointer events get screen coordinates. By default the release of fire, or a pointer release
 * inside the component, calls fireClicked(), which fires the action listeners: widgets override
 * fireClicked() to act (toggle, open a list, edit text) and call super to notify.</li>
 * <li>A widget that uses a direction key itself returns true from handlesKey(gameAction); else the
 * screen moves the focus.</li>
 * </ul>
 */
public class Component {
    private int x;
    private int y;
    private int width;
    private int height;
    Panel parent;
    private String name;
    private CellStyle normalStyle;
    private CellStyle focusedStyle;
    private CellStyle pressedStyle;
    private Size preferredSize;
    private int preferredWidth = -1;
    private int preferredHeight = -1;
    private boolean focusable;
    private boolean focused;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean highlighted;
    private boolean pressed;
    private boolean autoSized;
    private Hashtable clientProperties;
    private ActionHandler actionHandler;
    private final EventDispatcher actionListeners = new EventDispatcher();
    private final EventDispatcher focusListeners = new EventDispatcher();

    public Component() {
    }

    // ---- geometry

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
        autoSized = false;
    }

    public void setHeight(int height) {
        this.height = height;
        autoSized = false;
    }

    public void setBounds(int x, int y, int width, int height) {
        autoSized = false;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getAbsoluteX() {
        return parent == null ? x : parent.getAbsoluteX() + parent.getChildOffsetX() + x;
    }

    public int getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() + parent.getChildOffsetY() + y;
    }

    /**
     * True when the screen point (absolute coordinates) lies inside this component.
     */
    public boolean contains(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        return px >= ax && py >= ay && px < ax + width && py < ay + height;
    }

    /** Whether the layout is right to left (Arabic): never. */
    public boolean isFlipped() {
        return false;
    }

    // ---- preferred size

    /**
     * The size this component asks for, margins included: the one set (setPreferredSize/Width/Height),
     * which lies inside the margins, else computePreferredSize().
     */
    public Size getPreferredSize() {
        CellStyle st = getStyle();
        int mw = st.getMargin(1) + st.getMargin(3), mh = st.getMargin(0) + st.getMargin(2);
        Size s = preferredSize != null ? new Size(preferredSize.getWidth() + mw, preferredSize.getHeight() + mh)
                : computePreferredSize();
        if (preferredWidth >= 0 || preferredHeight >= 0) {
            s = new Size(preferredWidth >= 0 ? preferredWidth + mw : s.getWidth(),
                    preferredHeight >= 0 ? preferredHeight + mh : s.getHeight());
        }
        if (s.getWidth() < 0 || s.getHeight() < 0) {
            s = new Size(Math.max(0, s.getWidth()), Math.max(0, s.getHeight()));
        }
        return s;
    }

    /**
     * The whole size, margins and padding included; widgets override it.
     */
    protected Size computePreferredSize() {
        return new Size(getHorizontalInsets(), getVerticalInsets());
    }

    public int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    public void setPreferredSize(Size size) {
        preferredSize = size;
    }

    public void setPreferredWidth(int w) {
        preferredWidth = w;
    }

    public void setPreferredHeight(int h) {
        preferredHeight = h;
    }

    /**
     * The preferred size inside the margins (a copy the caller may change and hand back with setPreferredSize).
     */
    public Size getSize() {
        Size s = getPreferredSize();
        CellStyle st = getStyle();
        return new Size(s.getWidth() - st.getMargin(1) - st.getMargin(3), s.getHeight() - st.getMargin(0) - st.getMargin(2));
    }

    /** Left plus right margin and padding of the current style. */
    public int getHorizontalInsets() {
        CellStyle s = getStyle();
        return s.getMargin(1) + s.getMargin(3) + s.getPadding(1) + s.getPadding(3);
    }

    /** Top plus bottom margin and padding of the current style. */
    public int getVerticalInsets() {
        CellStyle s = getStyle();
        return s.getMargin(0) + s.getMargin(2) + s.getPadding(0) + s.getPadding(2);
    }

    public int getLeftMargin() {
        return getStyle().getMargin(isFlipped(), 1);
    }

    // ---- styles

    /**
     * The style name: the one set by setName, else the class
     * name without package (so "Button.bg" styles buttons).
     */
    public String getStyleName() {
        if (name != null) {
            return name;
        }
        String n = getClass().getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }

    /**
     * Names the style; the styles are built again from the theme.
     */
    public void setName(String name) {
        this.name = name;
        normalStyle = null;
        focusedStyle = null;
        pressedStyle = null;
    }

    /** The style for the current state: focused (or highlighted) or normal. */
    public CellStyle getStyle() {
        return focused || highlighted ? getFocusedStyle() : getNormalStyle();
    }

    public CellStyle getNormalStyle() {
        if (normalStyle == null) {
            normalStyle = CellStyle.fromTheme(AppContext.getInstance().getTheme(), getStyleName(), false);
        }
        return normalStyle;
    }

    public CellStyle getFocusedStyle() {
        if (focusedStyle == null) {
            focusedStyle = CellStyle.fromTheme(AppContext.getInstance().getTheme(), getStyleName(), true);
        }
        return focusedStyle;
    }

    /** The style while fire or the pointer is held on the component (a copy of the focused one at first). */
    public CellStyle getPressedStyle() {
        if (pressedStyle == null) {
            pressedStyle = getFocusedStyle().copy();
        }
        return pressedStyle;
    }

    public void setPressedStyle(CellStyle style) {
        pressedStyle = style;
    }

    /** Replaces the normal style. */
    public void setStyle(CellStyle style) {
        normalStyle = style;
        repaint();
    }

    /** Aligns the content (CellStyle.LEFT, RIGHT, CENTER) in every state. */
    public void setAlignment(int alignment) {
        getNormalStyle().setAlignment(alignment);
        getFocusedStyle().setAlignment(alignment);
        getPressedStyle().setAlignment(alignment);
    }

    public int getAlignment() {
        return getStyle().getAlignment();
    }

    public boolean isPressed() {
        return pressed;
    }

    // ---- state

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return enabled;
    }

    /** A disabled component takes no focus and fires no action. */
    public void setActive(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    /** Shows the component in its focused style without the focus. */
    public void setHighlight(boolean highlight) {
        highlighted = highlight;
        repaint();
    }

    public void putClientProperty(String key, Object value) {
        if (clientProperties == null) {
            clientProperties = new Hashtable();
        }
        if (value == null) {
            clientProperties.remove(key);
        } else {
            clientProperties.put(key, value);
        }
    }

    public Object getClientProperty(String key) {
        return clientProperties == null ? null : clientProperties.get(key);
    }

    /** The component the focus goes to on down from this one. */
    public void setNextFocusDown(Component c) {
        putClientProperty("nextFocusDown", c);
    }

    /** The component the focus goes to on up from this one. */
    public void setNextFocusUp(Component c) {
        putClientProperty("nextFocusUp", c);
    }

    public Panel getParent() {
        return parent;
    }

    /** The screen this component is on, or null. */
    public Screen getScreen() {
        Component c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c instanceof Screen ? (Screen) c : null;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /** Whether this component can take the focus now: focusable, enabled and visible. */
    public boolean canFocus() {
        return focusable && enabled && visible;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Sets the focused look and tells the focus listeners; the screen's focus is moved with
     * requestFocus().
     */
    public void setFocused(boolean focused) {
        if (this.focused != focused) {
            this.focused = focused;
            focusListeners.fireFocusEvent(this, focused);
            repaint();
        }
    }

    /**
     * Makes this the focused component of its screen (remembered until the screen shows).
     */
    public void requestFocus() {
        Screen s = getScreen();
        if (s != null) {
            Screen.pendingFocus = null;
            s.setFocused(this);
        } else {
            Screen.pendingFocus = this;
        }
    }

    public void addFocusListener(FocusListener l) {
        focusListeners.addListener(l);
    }

    // ---- actions

    public void addActionListener(ActionHandler l) {
        actionListeners.addListener(l);
    }

    /**
     * Sets the one handler that is told before the added action listeners; a later call replaces it.
     */
    public void setActionHandler(ActionHandler h) {
        actionHandler = h;
    }

    /**
     * Tells the handler, then the action listeners.
     */
    public void fireActionEvent(ActionEvent evt) {
        if (actionHandler != null) {
            actionHandler.actionPerformed(evt);
        }
        if (!evt.isConsumed()) {
            actionListeners.fireActionEvent(evt);
        }
    }

    /**
     * The component was activated (fire, or a click): fires an ActionEvent with this as source.
     */
    protected void fireClicked() {
        if (enabled) {
            fireActionEvent(new ActionEvent(this));
        }
    }

    // ---- events

    public void keyPressed(int keyCode) {
        if (DisplayManager.getInstance().translateKey(keyCode) == Canvas.FIRE) {
            pressed = true;
            repaint();
        }
    }

    public void keyReleased(int keyCode) {
        if (DisplayManager.getInstance().translateKey(keyCode) == Canvas.FIRE && pressed) {
            pressed = false;
            fireClicked();
            repaint();
        }
    }

    /**
     * Whether this component uses the given direction key itself (UP=1 LEFT=2 RIGHT=5 DOWN=6),
     * so that the screen does not move the focus on it.
     */
    public boolean handlesKey(int gameAction) {
        return false;
    }

    /** Forgets a press, so that its release does not click (the screen scrolled instead). */
    void cancelPress() {
        pressed = false;
    }

    public void pointerPressed(int x, int y) {
        pressed = true;
        repaint();
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        boolean wasPressed = pressed;
        pressed = false;
        if (wasPressed && contains(x, y)) {
            fireClicked();
        }
        repaint();
    }

    /** Called when the screen holding this component is shown. */
    protected void onShown() {
    }

    // ---- painting

    /** Paints the content; widgets override it (see the class comment). */
    public void paint(GraphicsContext g) {
    }

    /**
     * Paints this component at its place: the background and border of the current style when
     * background is true, then paint(g).
     */
    public void paint(GraphicsContext g, boolean background) {
        if (parent == null && (autoSized || width <= 0 && height <= 0)) {
            // painted without a layout (an overlay): it takes its preferred size
            autoSized = true;
            Size s = getPreferredSize();
            width = s.getWidth();
            height = s.getHeight();
        }
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        if (background) {
            paintBackground(g);
        }
        paint(g);
    }

    /** Paints the style's background and border inside the margins. */
    protected void paintBackground(GraphicsContext g) {
        paintBackground(g, pressed && focused ? getPressedStyle() : getStyle(), focused);
    }

    /** Paints the background and border of style s inside its margins. */
    protected void paintBackground(GraphicsContext g, CellStyle s, boolean focused) {
        int l = s.getMargin(isFlipped(), 1);
        int t = s.getMargin(0);
        s.paintBackground(g, x + l, y + t, width - l - s.getMargin(isFlipped(), 3),
                height - t - s.getMargin(2), focused);
    }

    public void repaint() {
        DisplayManager.getInstance().repaint();
    }

    protected String paramString() {
        return "name=" + getStyleName() + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height
                + (focused ? ", focused" : "");
    }
}
