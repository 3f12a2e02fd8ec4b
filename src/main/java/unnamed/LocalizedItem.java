package unnamed;

public final class LocalizedItem extends TextArea {
    /**
     * Creates the item and shows the localized label when one is known.
     */
    public LocalizedItem(String label, int rows, int columns) {
        super(label, rows, columns);
        // The constructor passes the localized text to setText, which looks it up once more.
        String localizedLabel = (String)AppContext.getInstance().getResourceBundle().get(label);
        if(localizedLabel != null) {
            setText(localizedLabel);
        }
        setSelected(false);
        setMargin(0);
        setFocusable(false);
    }

    public final void setText(String label) {
        String localizedLabel;
        // A label with no entry in the string table is shown as given.
        super.setText((localizedLabel = (String)AppContext.getInstance().getResourceBundle().get(label)) == null ? label : localizedLabel);
    }

    // Told the conversation's input this message item was added under; nothing reads it.
    public final void setOwner(InputField input) {
    }

    /** The item holding the text (this item). */
    public final LocalizedItem getTextItem() {
        return this;
    }

    /** The item holding the field's value (this item). */
    public final LocalizedItem getFieldItem() {
        return this;
    }
}
