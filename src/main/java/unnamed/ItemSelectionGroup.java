/*
 * Keeps an ordered list of SelectableItems and the index of the selected one, with -1 for none.
 * Choosing another item deselects the previous one. Items learn their group through setGroup.
 */
package unnamed;

import java.util.Vector;

public final class ItemSelectionGroup
{
    private Vector items;
    private int selectedIndex;

    public ItemSelectionGroup()
    {
        items = new Vector();
        selectedIndex = -1;
    }

    /**
     * Null and already-present items are ignored. An item whose isDefault is true is selected as
     * soon as it is appended.
     */
    public final void addItem(SelectableItem item)
    {
        if (item == null) {
            return;
        } else {
            if (!items.contains(item))
            {
                items.addElement(item);
                if (item.isDefault()) {
                    selectIndex(items.indexOf(item));
                }

                // Runs only for newly added items, after any default selection.
                item.setGroup(this);
            }

            return;
        }
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * An item not yet in the list is added first and then selected by its index. Null clears the
     * selection and resets the index to -1.
     */
    public final void selectItem(SelectableItem item)
    {
        int index;
        if (item != null)
        {
            if ((index = items.indexOf(item)) < 0)
            {
                addItem(item);
                index = items.indexOf(item);
            }

            selectIndex(index);
        } else if (selectedIndex != -1)
        {
            if (selectedIndex < items.size()) {
                ((SelectableItem)items.elementAt(selectedIndex)).setSelected(false);
            }

            selectedIndex = -1;
        }
    }

    /**
     * Accepts 0 to size-1 only; anything else, such as -1, throws IllegalArgumentException.
     */
    private void selectIndex(int index)
    {
        if (index >= 0)
        {
            SelectableItem current;
            if (index < items.size())
            {
                // The item already selected stays so: unselected, its setSelected(true) below would
                // call selectItem again, endlessly.
                if (selectedIndex != -1 && selectedIndex != index)
                {
                    current = (SelectableItem)items.elementAt(selectedIndex);
                    current.setSelected(false);
                }

                current = (SelectableItem)items.elementAt(index);
                current.setSelected(true);
                selectedIndex = index;
                return;
            }
        }
        throw new IllegalArgumentException("Index out of bounds");
    }
}
