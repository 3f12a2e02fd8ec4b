package unnamed;

public final class TextInput extends CheckBoxItem implements ListFactory {
    public TextInput() {
        super("");
    }

    public final Component createItem(ComboBox targetCombo, Object text, int ioffset, boolean roffset) {
        // The same instance is reconfigured and returned for every row.
        setText(String.valueOf(text));
        // roffset sets both the active and the selected state.
        if(roffset) {
            setActive(true);
            setSelected(true);
        } else {
            setActive(false);
            setSelected(false);
        }
        return this;
    }

    public final Component createFooter() {
        // The footer is empty text, active and selected.
        setText("");
        setActive(true);
        setSelected(true);
        return this;
    }
}
