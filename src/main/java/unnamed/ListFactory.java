package unnamed;

/**
 * Builds one component per combo box item, given its index and selection state, plus a footer.
 */
public interface ListFactory {
    Component createFooter();

    Component createItem(ComboBox comboBox, Object item, int index, boolean selected);
}
