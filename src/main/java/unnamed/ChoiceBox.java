package unnamed;

/**
 * A choice of a few options (a combo box) whose name is the chosen option.
 */
public class ChoiceBox extends ComboBox {
    public ChoiceBox(String[] options) {
        super(options);
        setVisibleRows(1);
    }

    public void setSelected(int index, boolean selected) {
        if (selected) {
            setSelectedIndex(index);
        }
    }

    /** Chooses the option equal to value, adding it when it is not there. */
    public void setText(Object value) {
        int i = getItems().indexOf(value);
        if (i < 0) {
            addItem(value);
            i = size() - 1;
        }
        setSelectedIndex(i);
    }

    /** The chosen option's text. */
    public String getName() {
        Object o = getSelectedItem();
        return o == null ? "" : o.toString();
    }
}
