package unnamed;

/**
 * Told when items are added to a list model: the new size and the number of items added.
 */
public interface ChangeListener {
    public void dataChanged(int size, int count);
}
