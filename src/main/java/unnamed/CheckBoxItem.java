/*
 * A button that also keeps a selected flag, which flips on toggle only while the item is active,
 * and that hands painting and size measurement to the renderer held by AppContext. setSelected
 * repaints at once, while onToggle changes the flag before the button's own toggle handling runs.
 * The width left for text is reduced by the left margin plus the gap.
 */
package unnamed;

public class CheckBoxItem extends Button {

    private boolean selected = false;

    public CheckBoxItem(String text) {
        this(text, null);
    }

    public CheckBoxItem() {
        this("");
    }

    private CheckBoxItem(String text, Image2 icon) {
        super(text, null);
        this.setName("CheckBox");
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.repaint();
    }

    final void onToggle() {
        // An inactive item keeps its state but still passes the toggle on to the button.
        if(this.isActive()) {
            this.selected = !this.selected;
        }

        super.onToggle();
    }

    public final void paint(GraphicsContext graphics) {
        AppContext.getInstance().getRenderer().paintCheckItem(graphics, this);
    }

    protected final Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().measureCheckItem(this);
    }

    protected final String paramString() {
        return super.paramString() + ", selected = " + this.selected;
    }

    final int getAvailableTextWidth() {
        LookAndFeel renderer;
        if((renderer = AppContext.getInstance().getRenderer()) instanceof DefaultLookAndFeel) {
            DefaultLookAndFeel checkRenderer = (DefaultLookAndFeel)renderer;
            Object[] images = null;
            if(null != null) {
                int index = this.selected ? 1 : 0;
                return super.getAvailableTextWidth() - ((Image2)images[index]).getWidth();
            }
        }

        // Example: with 100 available from the button, a left margin of 12 and a gap of 4, the
        // text gets 84.
        return super.getAvailableTextWidth() - (this.getLeftMargin() + this.getGap());
    }
}
