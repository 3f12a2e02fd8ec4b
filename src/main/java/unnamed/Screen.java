package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A whole screen: a title, the content (this panel, scrolling when taller than the room between
 * title and soft keys) and the soft-key bar. Commands (Option) go on the soft keys: the back
 * command on the right one, another single command on the left one, several on a menu that the
 * left soft key opens. A command reaches the command listeners as an ActionEvent whose
 * getCommand() is the Option. Direction keys move the focus (or go to a key handler set for
 * them), fire activates the focused component, the back soft key and the clear key give the back
 * command. DisplayManager calls draw, onKeyPressed/Released and the handle* methods on the UI thread.
 */
public class Screen extends Panel implements Drawable {
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int CLEAR_KEY = -8;
    private static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8;

    /** a component that asked for the focus before it was on a screen */
    static Component pendingFocus;
    /** the slide the screen hidden last asked for, and that screen */
    private static SlideAnimation pendingSlide;
    private static Screen slideFrom;

    private final TextLabel title;
    private final SoftBar softBar = new SoftBar(this);
    private Component focused;
    private final Vector commands = new Vector();
    private final Vector leftCommands = new Vector();
    private final Vector rightCommands = new Vector();
    private Option backCommand;
    private final EventDispatcher commandListeners = new EventDispatcher();
    private final Hashtable keyHandlers = new Hashtable();
    private ActionHandler pressListener;
    private ActionHandler gestureListener;
    private ActionHandler releaseListener;
    private final Vector animations = new Vector();
    private SlideAnimation enterAnimation;
    private SlideAnimation exitAnimation;
    private SlideAnimation slide;
    private Screen slideOld;

    /** the open menu: its commands and the selected row, null when closed */
    private Vector menu;
    private int menuIndex;
    private Component pressedComponent;
    private boolean pressOnSoftBar;
    private int pressY;
    private boolean dragging;
    private Panel dragPanel;
    private int pressedKey = Integer.MIN_VALUE;

    public Screen() {
        this("");
    }

    public Screen(String titleText) {
        super(new LinearLayout(LinearLayout.Y_AXIS));
        title = new TextLabel(titleText);
        title.setName("Title");
        setName("Form");
        setScrollable(true);
        DisplayManager dm = DisplayManager.getInstance();
        setBounds(0, 0, dm.getDisplayWidth(), dm.getDisplayHeight());
    }

    // ---- title and parts

    public TextLabel getTitle() {
        return title;
    }

    /** Part 0 is the soft-key bar, part 1 the title. */
    public Component getPart(int i) {
        return i == 0 ? softBar : title;
    }

    /** The content panel: the screen itself. */
    public Panel getContent() {
        return this;
    }

    // ---- frame

    /** Sets the screen's bounds for the display size (a Dialog places its box instead). */
    protected void layoutFrame() {
        DisplayManager dm = DisplayManager.getInstance();
        setBounds(0, 0, dm.getDisplayWidth(), dm.getDisplayHeight());
    }

    protected int getTitleHeight() {
        return title.isVisible() ? title.getPreferredHeight() : 0;
    }

    /** Room the soft-key bar takes at the bottom of this screen's box. */
    protected int getBottomReserve() {
        return softBar.getPreferredHeight();
    }

    protected int[] getInnerBounds() {
        int[] b = super.getInnerBounds();
        b[1] += getTitleHeight();
        b[3] -= getTitleHeight() + getBottomReserve();
        return b;
    }

    // ---- commands

    public void addCommand(Option cmd) {
        if (!commands.contains(cmd)) {
            commands.addElement(cmd);
        }
        repaint();
    }

    /** The command of the back soft key and the clear key. */
    public void setBackCommand(Option cmd) {
        backCommand = cmd;
        repaint();
    }

    public Option getBackCommand() {
        return backCommand;
    }

    /** Puts the command on the left soft key (with others there, in its menu). */
    public void addLeftCommand(Option cmd) {
        if (!leftCommands.contains(cmd)) {
            leftCommands.addElement(cmd);
        }
        repaint();
    }

    public void setLeftCommand(Option cmd) {
        leftCommands.removeAllElements();
        addLeftCommand(cmd);
    }

    public void addRightCommand(Option cmd) {
        if (!rightCommands.contains(cmd)) {
            rightCommands.addElement(cmd);
        }
        repaint();
    }

    public void addCommandListener(ActionHandler l) {
        commandListeners.addListener(l);
    }

    /** Makes l the one command listener. */
    public void setCommandListener(ActionHandler l) {
        commandListeners.removeAll();
        addCommandListener(l);
    }

    /**
     * Gives the command to the Option itself, then to the command listeners, until one consumes
     * the event.
     */
    public void fireCommand(Option cmd) {
        ActionEvent evt = new ActionEvent(cmd);
        cmd.actionPerformed(evt);
        commandListeners.fireActionEvent(evt);
    }

    /**
     * What the soft keys hold: [left, right], each an Option, a Vector of Options (a menu) or null.
     */
    Object[] getSoftKeys() {
        if (menu != null) {
            return new Object[] {"select", "cancel"};
        }
        Object left = null;
        Object right = null;
        if (!leftCommands.isEmpty() || !rightCommands.isEmpty()) {
            Vector l = copy(leftCommands);
            for (int i = 0; i < commands.size(); i++) {
                Object c = commands.elementAt(i);
                if (!l.contains(c) && !rightCommands.contains(c) && !c.equals(backCommand)) {
                    l.addElement(c);
                }
            }
            Vector r = copy(rightCommands);
            if (r.isEmpty() && backCommand != null && !l.contains(backCommand)) {
                r.addElement(backCommand);
            }
            return new Object[] {single(l), single(r)};
        }
        Vector others = new Vector();
        Option back = backCommand;
        for (int i = 0; i < commands.size(); i++) {
            Option c = (Option) commands.elementAt(i);
            if (back != null && c.equals(back)) {
                continue;
            }
            others.addElement(c);
        }
        if (back != null) {
            right = back;
            left = single(others);
        } else if (others.size() == 2) {
            left = others.elementAt(0);
            right = others.elementAt(1);
        } else {
            left = single(others);
        }
        return new Object[] {left, right};
    }

    private static Vector copy(Vector v) {
        Vector c = new Vector();
        for (int i = 0; i < v.size(); i++) {
            c.addElement(v.elementAt(i));
        }
        return c;
    }

    private static Object single(Vector v) {
        return v.isEmpty() ? null : v.size() == 1 ? v.elementAt(0) : v;
    }

    /** Acts on a soft key's content: fires an Option, opens a menu. */
    private void activateSoftKey(Object key) {
        if (key instanceof Option) {
            fireCommand((Option) key);
        } else if (key instanceof Vector) {
            menu = (Vector) key;
            menuIndex = 0;
        }
        repaint();
    }

    public boolean isMenuShowing() {
        return menu != null;
    }

    /** Closes the menu and fires its selected command. */
    private void selectMenuItem(int index) {
        Vector m = menu;
        menu = null;
        repaint();
        if (m != null && index >= 0 && index < m.size()) {
            fireCommand((Option) m.elementAt(index));
        }
    }

    // ---- listeners

    /** Handler of a direction key (game action UP=1 LEFT=2 RIGHT=5 DOWN=6) instead of moving the focus. */
    public void setKeyListener(int gameAction, ActionHandler h) {
        keyHandlers.put(new Integer(gameAction), h);
    }

    /** Told of each pointer press, with its x position (ActionEvent.getX). */
    public void setPressListener(ActionHandler l) {
        pressListener = l;
    }

    /** Told of each pointer drag, with its x position. */
    public void setGestureListener(ActionHandler l) {
        gestureListener = l;
    }

    /** Told of each pointer release, with its x position. */
    public void setReleaseListener(ActionHandler l) {
        releaseListener = l;
    }

    // ---- animations

    /** d is advanced on every animation tick while this screen shows; it repaints when it changes. */
    public void addAnimation(Drawable d) {
        if (!animations.contains(d)) {
            animations.addElement(d);
        }
    }

    public boolean isAnimationEnabled() {
        return !animations.isEmpty();
    }

    /** The slide to play when this screen is shown. */
    public void setEnterAnimation(SlideAnimation a) {
        enterAnimation = a;
    }

    /** The slide to play when this screen gives way to the next one. */
    public void setExitAnimation(SlideAnimation a) {
        exitAnimation = a;
    }

    /** Whether this screen wants to be painted again now (a slide runs). */
    public boolean needsRepaint() {
        return slide != null && slide.isRunning();
    }

    public boolean updateAnimation() {
        return needsRepaint();
    }

    /** Advances the animations; true when the screen must be painted again. */
    public boolean animate() {
        boolean changed = needsRepaint();
        Object[] a = new Object[animations.size()];
        animations.copyInto(a);
        for (int i = 0; i < a.length; i++) {
            // the screen itself (updateAnimation is needsRepaint) was asked above
            if (a[i] != this && ((Drawable) a[i]).updateAnimation()) {
                changed = true;
            }
        }
        return changed;
    }

    // ---- showing

    /** Makes this the current screen. */
    public void activate() {
        DisplayManager.getInstance().setCurrent(this);
    }

    public boolean isShowing() {
        return DisplayManager.getInstance().getCurrent() == this;
    }

    /**
     * Takes the screen's own styles (screen, title, soft keys) again from the current theme; the
     * components keep the styles they have, with the changes the code made to them.
     */
    public void prepare() {
        setName(getStyleName());
        title.setName(title.getStyleName());
        softBar.setName(softBar.getStyleName());
        revalidate();
    }

    public void handleShown() {
        layoutFrame();
        doLayout();
        if (pendingFocus != null && pendingFocus.getScreen() == this) {
            setFocused(pendingFocus);
        } else if (focused == null || focused.getScreen() != this || !focused.canFocus()) {
            Vector v = getFocusable();
            setFocused(v.isEmpty() ? null : (Component) v.elementAt(0));
        }
        pendingFocus = null;
        // no slide for dialogs, nor when a dialog closes
        boolean dialog = this instanceof Dialog || slideFrom instanceof Dialog;
        slide = dialog ? null : pendingSlide != null ? pendingSlide : enterAnimation;
        slideOld = slideFrom != this ? slideFrom : null;
        pendingSlide = null;
        slideFrom = null;
        if (slide != null) {
            slide.start(getWidth());
        }
        onShown();
        repaint();
    }

    public void handleHidden() {
        menu = null;
        pendingSlide = exitAnimation;
        slideFrom = this;
    }

    public void handleSizeChanged(int w, int h) {
        layoutFrame();
        revalidate();
    }

    // ---- focus

    public Component getFocused() {
        return focused;
    }

    /** Moves the focus to c (null for none) and scrolls it into view. */
    public void setFocused(Component c) {
        if (c == focused) {
            return;
        }
        Component old = focused;
        focused = c;
        if (old != null) {
            old.setFocused(false);
        }
        if (c != null) {
            c.setFocused(true);
            scrollComponentToVisible(c);
        }
        repaint();
    }

    /** The components that can take the focus, in the order they were added. */
    public Vector getFocusable() {
        Vector v = new Vector();
        collectFocusable(v);
        return v;
    }

    /**
     * Moves the focus in the direction: to the nearest focusable component whose centre lies that
     * way (the component's "nextFocusDown"/"nextFocusUp" client property first); with none there,
     * down and right go on to the next in order and up and left back to the previous one, wrapping
     * round.
     */
    void moveFocus(int dir) {
        Vector v = getFocusable();
        if (v.isEmpty()) {
            scrollBy(dir == UP ? -20 : dir == DOWN ? 20 : 0);
            return;
        }
        Component cur = focused != null && v.contains(focused) ? focused : null;
        if (cur == null) {
            setFocused((Component) v.elementAt(0));
            return;
        }
        Object link = cur.getClientProperty(dir == DOWN ? "nextFocusDown" : dir == UP ? "nextFocusUp" : "-");
        if (link instanceof Component && v.contains(link)) {
            setFocused((Component) link);
            return;
        }
        int cx = cur.getAbsoluteX() + cur.getWidth() / 2;
        int cy = cur.getAbsoluteY() + cur.getHeight() / 2;
        Component best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int i = 0; i < v.size(); i++) {
            Component c = (Component) v.elementAt(i);
            if (c == cur) {
                continue;
            }
            int dx = c.getAbsoluteX() + c.getWidth() / 2 - cx;
            int dy = c.getAbsoluteY() + c.getHeight() / 2 - cy;
            int along = dir == DOWN ? dy : dir == UP ? -dy : dir == RIGHT ? dx : -dx;
            int across = dir == DOWN || dir == UP ? Math.abs(dx) : Math.abs(dy);
            if (along <= 0 || (dir == LEFT || dir == RIGHT) && across >= Math.max(cur.getHeight(), c.getHeight())) {
                continue;
            }
            int score = along + 2 * across;
            if (score < bestScore) {
                bestScore = score;
                best = c;
            }
        }
        if (best == null) {
            int i = v.indexOf(cur);
            int n = v.size();
            best = (Component) v.elementAt(dir == DOWN || dir == RIGHT ? (i + 1) % n : (i - 1 + n) % n);
        }
        setFocused(best);
    }

    private void scrollBy(int dy) {
        setScrollY(getScrollY() + dy);
    }

    // ---- keys

    /**
     * Soft keys and the clear key give commands; other keys go to the focused component, then a
     * direction key goes to its key handler or moves the focus.
     */
    public void onKeyPressed(int keyCode) {
        pressedKey = keyCode;
        int action = DisplayManager.getInstance().translateKey(keyCode);
        if (menu != null) {
            if (keyCode == SOFT_RIGHT || keyCode == CLEAR_KEY) {
                menu = null;
            } else if (action == UP) {
                menuIndex = (menuIndex - 1 + menu.size()) % menu.size();
            } else if (action == DOWN) {
                menuIndex = (menuIndex + 1) % menu.size();
            } else if (action == FIRE || keyCode == SOFT_LEFT) {
                selectMenuItem(menuIndex);
            } else if (keyCode >= '1' && keyCode <= '9') {
                selectMenuItem(keyCode - '1');
            }
            repaint();
            return;
        }
        if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
            Object[] keys = getSoftKeys();
            activateSoftKey(keys[keyCode == SOFT_LEFT ? 0 : 1]);
            return;
        }
        if (keyCode == CLEAR_KEY && backCommand != null && !(focused instanceof TextArea)) {
            fireCommand(backCommand);
            return;
        }
        Component f = focused;
        // asked before the key press, which may take the step
        boolean own = f != null && f.handlesKey(action);
        if (f != null) {
            f.keyPressed(keyCode);
        }
        if (action == UP || action == DOWN || action == LEFT || action == RIGHT) {
            if (own) {
                return;
            }
            ActionHandler h = (ActionHandler) keyHandlers.get(new Integer(action));
            if (h != null) {
                h.actionPerformed(new ActionEvent(this));
            } else {
                moveFocus(action);
            }
        }
        repaint();
    }

    /** A release goes on only after its press reached this screen. */
    public void onKeyReleased(int keyCode) {
        if (menu != null || keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT || keyCode != pressedKey) {
            return;
        }
        pressedKey = Integer.MIN_VALUE;
        if (focused != null) {
            focused.keyReleased(keyCode);
        }
        repaint();
    }

    // ---- pointer

    private int[] getMenuBounds() {
        DisplayManager dm = DisplayManager.getInstance();
        CellStyle s = CellStyle.fromTheme(AppContext.getInstance().getTheme(), "Menu", false);
        int rowH = s.getFont().getHeight() + s.getPadding(0) + s.getPadding(2);
        int w = 0;
        for (int i = 0; i < menu.size(); i++) {
            w = Math.max(w, s.getFont().stringWidth(label(menu.elementAt(i))));
        }
        w = Math.min(dm.getDisplayWidth(), w + s.getPadding(1) + s.getPadding(3) + 20);
        int h = rowH * menu.size();
        int barTop = dm.getDisplayHeight() - softBar.getPreferredHeight();
        return new int[] {0, Math.max(0, barTop - h), w, h, rowH};
    }

    public void handlePointerPressed(int x, int y) {
        pressY = y;
        dragging = false;
        pressedComponent = null;
        pressOnSoftBar = y >= DisplayManager.getInstance().getDisplayHeight() - softBar.getPreferredHeight();
        if (menu != null || pressOnSoftBar) {
            return;
        }
        if (pressListener != null) {
            pressListener.actionPerformed(new ActionEvent(this, x));
        }
        Component hit = y < getAbsoluteY() + getTitleHeight() ? null : getComponentAt(x, y);
        Component c = hit;
        dragPanel = this;
        for (Component p = c; p != null; p = p.getParent()) {
            if (p instanceof Panel && ((Panel) p).isScrollable() && ((Panel) p).getMaxScroll() > 0) {
                dragPanel = (Panel) p;
                break;
            }
        }
        while (c != null && c != this && !c.canFocus()) {
            c = c.getParent();
        }
        if (c == this) {
            c = hit;
        }
        if (c != null && c != this) {
            pressedComponent = c;
            if (c.canFocus()) {
                setFocused(c);
            }
            c.pointerPressed(x, y);
        }
        repaint();
    }

    public void handlePointerDragged(int x, int y) {
        if (menu != null || pressOnSoftBar) {
            return;
        }
        if (gestureListener != null) {
            gestureListener.actionPerformed(new ActionEvent(this, x));
        }
        if (!dragging && Math.abs(y - pressY) > 8 && dragPanel != null && dragPanel.getMaxScroll() > 0) {
            dragging = true;
            if (pressedComponent != null) {
                pressedComponent.cancelPress();
            }
        }
        if (dragging) {
            dragPanel.setScrollY(dragPanel.getScrollY() + pressY - y);
            pressY = y;
        } else if (pressedComponent != null) {
            pressedComponent.pointerDragged(x, y);
        }
        repaint();
    }

    public void handlePointerReleased(int x, int y) {
        DisplayManager dm = DisplayManager.getInstance();
        if (menu != null) {
            int[] b = getMenuBounds();
            if (x >= b[0] && x < b[0] + b[2] && y >= b[1] && y < b[1] + b[3]) {
                selectMenuItem((y - b[1]) / b[4]);
            } else if (y >= dm.getDisplayHeight() - softBar.getPreferredHeight()) {
                if (x < dm.getDisplayWidth() / 2) {
                    selectMenuItem(menuIndex);
                } else {
                    menu = null;
                }
            } else {
                menu = null;
            }
            repaint();
            return;
        }
        if (pressOnSoftBar) {
            if (y >= dm.getDisplayHeight() - softBar.getPreferredHeight()) {
                Object[] keys = getSoftKeys();
                activateSoftKey(keys[x < dm.getDisplayWidth() / 2 ? 0 : 1]);
            }
            return;
        }
        if (releaseListener != null) {
            releaseListener.actionPerformed(new ActionEvent(this, x));
        }
        Component c = pressedComponent;
        pressedComponent = null;
        if (c != null) {
            c.pointerReleased(x, y);
        }
        repaint();
    }

    // ---- painting

    static String label(Object key) {
        if (key instanceof Vector) {
            return AppContext.getInstance().localize("menu");
        }
        return key == null ? "" : AppContext.getInstance().localize(key.toString());
    }

    /** Paints the whole screen (TileRenderer and the animation use this name). */
    public void paint(GraphicsContext g) {
        draw(g);
    }

    /** Paints the screen, during a slide together with the screen it replaces. */
    public void draw(GraphicsContext g) {
        layoutFrame();
        doLayout();
        g.restoreClip();
        if (slide != null && slide.isRunning()) {
            if (slideOld != null) {
                g.translate(slide.getOldOffset(), 0);
                slideOld.drawFrame(g);
                g.translate(-slide.getOldOffset(), 0);
            }
            g.translate(slide.getOffset(), 0);
            drawFrame(g);
            g.translate(-slide.getOffset(), 0);
        } else {
            slide = null;
            slideOld = null;
            drawFrame(g);
        }
        softBar.setBounds(0, DisplayManager.getInstance().getDisplayHeight() - softBar.getPreferredHeight(),
                DisplayManager.getInstance().getDisplayWidth(), softBar.getPreferredHeight());
        softBar.paint(g, true);
        if (menu != null) {
            paintMenu(g);
        }
    }

    /** Background, content, title. */
    protected void drawFrame(GraphicsContext g) {
        CellStyle s = getStyle();
        g.setColor(s.getBackgroundColor());
        g.fillRect(getX(), getY(), getWidth(), getHeight());
        g.pushClip(getX(), getY() + getTitleHeight(), getWidth(), getHeight() - getTitleHeight() - getBottomReserve());
        super.paint(g);
        g.popClip();
        if (title.isVisible()) {
            title.setBounds(getX(), getY(), getWidth(), getTitleHeight());
            title.paint(g, true);
        }
    }

    private void paintMenu(GraphicsContext g) {
        int[] b = getMenuBounds();
        Hashtable theme = AppContext.getInstance().getTheme();
        CellStyle normal = CellStyle.fromTheme(theme, "Menu", false);
        CellStyle sel = CellStyle.fromTheme(theme, "Menu", true);
        g.setColor(normal.getBackgroundColor());
        g.fillRect(b[0], b[1], b[2], b[3]);
        for (int i = 0; i < menu.size(); i++) {
            CellStyle s = i == menuIndex ? sel : normal;
            int y = b[1] + i * b[4];
            if (i == menuIndex) {
                g.setColor(s.getBackgroundColor());
                g.fillRect(b[0], y, b[2], b[4]);
            }
            g.setFont(s.getFont());
            g.setColor(s.getColor());
            g.drawString((i + 1) + " " + label(menu.elementAt(i)), b[0] + s.getPadding(1) + 2, y + s.getPadding(0));
        }
        g.setColor(normal.getColor());
        g.drawRect(b[0], b[1], b[2] - 1, b[3] - 1);
    }

    /**
     * The bar at the bottom with the labels of the two soft keys.
     */
    static class SoftBar extends Component {
        private final Screen screen;

        SoftBar(Screen screen) {
            this.screen = screen;
            setName("SoftButton");
        }

        protected Size computePreferredSize() {
            return new Size(DisplayManager.getInstance().getDisplayWidth(),
                    getStyle().getFont().getHeight() + getVerticalInsets() + 4);
        }

        protected void paintBackground(GraphicsContext g) {
            CellStyle s = getStyle();
            g.setColor(s.getOpacity() > 0 ? s.getBackgroundColor() : 0xdddddd);
            g.fillRect(getX(), getY(), getWidth(), getHeight());
        }

        public void paint(GraphicsContext g) {
            CellStyle s = getStyle();
            Object[] keys = DisplayManager.getInstance().getCurrent() == screen ? screen.getSoftKeys() : new Object[2];
            g.setFont(s.getFont());
            g.setColor(s.getColor());
            int y = getY() + s.getMargin(0) + s.getPadding(0) + 2;
            String left = label(keys[0]);
            String right = label(keys[1]);
            g.drawString(left, getX() + s.getMargin(1) + s.getPadding(1) + 2, y);
            g.drawString(right, getX() + getWidth() - s.getFont().stringWidth(right) - s.getMargin(3) - s.getPadding(3) - 2, y);
        }
    }
}
