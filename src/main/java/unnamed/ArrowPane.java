package unnamed;

/**
 * Draws the items of SudokuScreen's combo boxes: the item's text, centred, with arrows on both
 * sides of the selected one to show that left and right move through the choices. The same
 * instance is reconfigured and returned for every row.
 */
final class ArrowPane extends TextLabel implements ListFactory {
    private final SudokuScreen owner;

    ArrowPane(SudokuScreen owner, Image2 icon) {
        super("");
        this.owner = owner;
        setIcon(icon);
        setAlignment(4);
    }

    public final Component createItem(ComboBox comboBox, Object item, int index, boolean selected) {
        setText(selected ? "< " + String.valueOf(item) + " >" : String.valueOf(item));
        return this;
    }

    public final Component createFooter() {
        setText("");
        return this;
    }
}
