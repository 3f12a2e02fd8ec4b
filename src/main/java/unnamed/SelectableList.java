/*
 * Keeps an ordered list of items plus a current selection index, and reports changes to two
 * separate sets of listeners. Adding an item notifies the ChangeListeners registered through
 * addListener. Changing the selection notifies the ItemListeners registered through
 * addItemListener, and each set has its own EventDispatcher.
 */
package unnamed;

import java.util.Vector;

public final class SelectableList
{
    private Vector items;
    private EventDispatcher listeners = new EventDispatcher();
    private EventDispatcher itemListeners = new EventDispatcher();
    /**
     * Starts at 0 even when the list is empty; no method here checks it against the size.
     */
    private int selectedIndex = 0;

    public SelectableList()
    {
        items = new Vector();
    }

    public SelectableList(Vector vector1)
    {
        // Keeps the given Vector itself, so changes made to it elsewhere appear in this list
        // without any notification.
        items = vector1;
    }

    public SelectableList(Object aobj[])
    {
        items = toVector(aobj);
    }

    private static Vector toVector(Object aobj[])
    {
        if(aobj == null)
        {
            // A null array is treated as empty, giving an empty list.
            aobj = new Object[0];
        }
        Vector vector1 = new Vector(aobj.length);
        for(int i = 0; i < aobj.length; i++)
        {
            vector1.addElement(aobj[i]);
        }

        return vector1;
    }

    public final Object get(int i)
    {
        // An index out of range, including a negative one, gives null instead of throwing.
        if(i >= items.size() || i < 0)
        {
            return null;
        } else
        {
            return items.elementAt(i);
        }
    }

    public final int size()
    {
        return items.size();
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    public final void add(Object obj)
    {
        items.addElement(obj);
        int i = items.size();
        int j = 1;
        // notify with the new size and the number of added items
        listeners.fireDataChanged(i, j);
    }

    public final void setSelectedIndex(int i)
    {
        int j = selectedIndex;
        // The event is sent even when the new index equals the old one.
        selectedIndex = i;
        // notify with the previous and the new selection
        itemListeners.fireSelectionChanged(j, selectedIndex);
    }

    public final void addListener(ChangeListener q)
    {
        listeners.addListener(q);
    }

    public final void removeListener(ChangeListener q)
    {
        listeners.removeListener(q);
    }

    public final void addItemListener(ItemListener de)
    {
        itemListeners.addListener(de);
    }

    public final void removeItemListener(ItemListener de)
    {
        itemListeners.removeListener(de);
    }
}
