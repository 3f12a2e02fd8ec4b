package unnamed;

/**
 * A focusable label that fires its action listeners (an ActionEvent whose source is the button)
 * on fire or a click.
 */
public class Button extends TextLabel {
    private Image2 focusedIcon;

    public Button() {
        this("");
    }

    public Button(String text) {
        super(text);
        setFocusable(true);
    }

    public Button(Image2 icon) {
        this("", icon);
    }

    public Button(String text, Image2 icon) {
        super(text);
        setIcon(icon);
        setFocusable(true);
    }

    /** The icon shown while focused (the normal icon when none). */
    public void setFocusedIcon(Image2 icon) {
        focusedIcon = icon;
    }

    /** The icon for the current state. */
    public Image2 getIcon() {
        return isFocused() && focusedIcon != null ? focusedIcon : super.getIcon();
    }

    /** The "tag" client property: an argument the button carries for its command. */
    public String getTag() {
        Object t = getClientProperty("tag");
        return t == null ? null : t.toString();
    }

    /** Moves the screen's focus to c. */
    public void setFocus(Component c) {
        c.requestFocus();
    }

    protected void fireClicked() {
        if (isActive()) {
            onToggle();
        }
    }

    /** The button was activated: tells the listeners. */
    void onToggle() {
        super.fireClicked();
    }

    public void paint(GraphicsContext g) {
        LookAndFeel r = AppContext.getInstance().getRenderer();
        if (!isActive()) {
            r.paintButtonDisabled(g, this);
        } else if (isFocused()) {
            r.paintButtonFocus(g, this);
        } else {
            r.paintButton(g, this);
        }
    }

    protected Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().preferredButtonSize(this);
    }
}
