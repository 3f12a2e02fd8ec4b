/*
 * Renders combo box rows by reusing this single check box item. Each call relabels and restyles
 * the same instance and returns it, so every returned component is one object that reflects only
 * the latest call.
 */
package unnamed;

public final class CheckBoxListRenderer extends CheckBoxItem implements ListFactory {
    public CheckBoxListRenderer() {
        super("");
    }

    public final Component createItem(ComboBox targetCombo, Object item, int index, boolean selected) {
        setText(String.valueOf(item));
        // selected sets both the active and the selected state.
        if(selected) {
            setActive(true);
            setSelected(true);
        } else {
            setActive(false);
            setSelected(false);
        }
        return this;
    }

    /**
     * The footer is that same instance with empty text, shown as active and selected.
     */
    public final Component createFooter() {
        setText("");
        setActive(true);
        setSelected(true);
        return this;
    }
}
