package unnamed;

import java.util.Hashtable;

/**
 * Draws the rows of a record list (contacts, the outbox): the record's fields as text and the icon
 * its type names in icons (for contacts "1" online, "4" offline, "5" busy).
 */
final class ItemRenderer implements ListFactory {
    private final RecordFields template;
    private final Hashtable icons;
    private final TextLabel label = new TextLabel("");

    ItemRenderer(RecordFields template, Hashtable icons) {
        this.template = template;
        this.icons = icons;
    }

    public final Component createItem(ComboBox list, Object item, int index, boolean selected) {
        RecordFields record = (RecordFields) item;
        StringBuffer text = new StringBuffer();
        // The template, a record of the kind the list holds, tells how many fields a row shows.
        for (int i = 0; i < template.getFieldCount(); i++) {
            if (i > 0) {
                text.append(" ");
            }
            text.append(record.getField(i));
        }
        // The same label is set up again and returned for every row.
        label.setText(text.toString());
        label.setIcon((Image2) icons.get(record.getTypeName()));
        label.setFocused(selected);
        return label;
    }

    public final Component createFooter() {
        label.setText("");
        label.setIcon((Image2) null);
        label.setFocused(false);
        return label;
    }
}
