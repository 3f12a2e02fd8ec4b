package unnamed;

/**
 * Told when the selection of a list model moves from one index to another.
 */
public interface ItemListener {
    public void selectionChanged(int oldIndex, int newIndex);
}
