package unnamed;

/**
 * A record shown as a list cell of text rows (PlaceItem).
 */
public interface ListEntry {
    int getCount();

    int getViewType();

    String getText(int index);

    String getCategory();
}
