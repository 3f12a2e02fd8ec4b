package unnamed;

/**
 * Draws the items of SudokuScreen's combo boxes: the item's text, centred between two arrows that
 * tell it is one of several choices. The same instance is reconfigured and returned for every row.
 */
final class ArrowListRenderer extends TextLabel implements ListFactory {
    ArrowListRenderer(SudokuScreen owner, Image2 icon) {
        super("");
        setIcon(icon);
        setAlignment(CellStyle.CENTER);
    }

    public final Component createItem(ComboBox comboBox, Object item, int index, boolean selected) {
        setText("< " + String.valueOf(item) + " >");
        setFocused(selected && !comboBox.isCombo());
        return this;
    }

    public final Component createFooter() {
        setText("");
        return this;
    }
}
