package unnamed;

/**
 * A label: text (a strings key shows the current language's text) and an optional icon, drawn by
 * the look and feel. Text wider than the label can scroll (a ticker) as an animation.
 */
public class TextLabel extends Component implements Drawable {
    private String text = "";
    private Image2 icon;
    private Size iconArea;
    private int gap = 2;
    /** where the text goes relative to the icon: 0 top, 1 left, 2 bottom, 3 right */
    private int textPosition = 3;
    private int scrollOffset;
    private boolean animationEnabled;
    private boolean ticking;
    private long interval = 100;
    private long lastTick;
    private boolean registered;

    public TextLabel() {
        this("");
    }

    public TextLabel(String text) {
        this.text = text == null ? "" : text;
    }

    public TextLabel(Image2 icon) {
        this("");
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (parent != null) {
            parent.revalidate(); // the new text may need another size
        }
        repaint();
    }

    /** The text as shown: the current language's text when the text is a strings key. */
    public String getDisplayText() {
        return AppContext.getInstance().localize(text);
    }

    public Image2 getIcon() {
        return icon;
    }

    public void setIcon(Image2 icon) {
        this.icon = icon;
        repaint();
    }

    /** Keeps an icon area of this size (the icon is drawn in it, centred) even without an icon. */
    public void setIcon(Size area) {
        iconArea = area;
        repaint();
    }

    public Size getIconArea() {
        return iconArea;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(int position) {
        textPosition = position;
    }

    public Font getFont() {
        return getStyle().getFont();
    }

    /** Width left for the text inside margins, padding and the icon. */
    int getAvailableTextWidth() {
        int w = getWidth() - getHorizontalInsets();
        Image2 i = getIcon();
        if (i != null && (textPosition == 1 || textPosition == 3)) {
            w -= i.getWidth() + gap;
        }
        return w;
    }

    // ---- ticker

    public int getScrollOffset() {
        return scrollOffset;
    }

    /** Starts the text again from the right edge, width pixels in. */
    public void restartScroll(int width) {
        scrollOffset = width;
    }

    public boolean isTextOverflowing() {
        return getFont().stringWidth(getDisplayText()) > getAvailableTextWidth();
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        register();
    }

    /** Scrolls the text by a step every interval milliseconds. */
    public void startAnimation(long interval, boolean restart) {
        this.interval = interval;
        ticking = true;
        if (restart) {
            scrollOffset = 0;
        }
        register();
    }

    private void register() {
        Screen s = getScreen();
        if (!registered && s != null && (ticking || animationEnabled)) {
            registered = true;
            s.addAnimation(this);
        }
    }

    protected void onShown() {
        register();
    }

    /** Moves the ticker one step while it runs (started, or enabled and focused) and the text is too wide. */
    public boolean updateAnimation() {
        if (!(ticking || (animationEnabled && isFocused()))) {
            if (scrollOffset != 0 && !ticking) {
                scrollOffset = 0;
                return true;
            }
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastTick < interval) {
            return false;
        }
        lastTick = now;
        int textWidth = getFont().stringWidth(getDisplayText());
        if (textWidth <= getAvailableTextWidth() && scrollOffset == 0) {
            return false;
        }
        scrollOffset -= 2;
        if (scrollOffset + textWidth < 0) {
            restartScroll(getAvailableTextWidth());
        }
        return true;
    }

    // ---- painting

    public void paint(GraphicsContext g) {
        AppContext.getInstance().getRenderer().paintLabel(g, this);
    }

    protected Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().preferredLabelSize(this);
    }

    protected String paramString() {
        return super.paramString() + ", text = " + text;
    }
}
