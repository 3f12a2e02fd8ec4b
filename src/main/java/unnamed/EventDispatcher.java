package unnamed;

import java.util.Vector;

/**
 * A list of listeners and the calls that notify all of them in order.
 */
public class EventDispatcher {
    private final Vector listeners = new Vector();

    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.removeElement(listener);
    }

    public void removeAll() {
        listeners.removeAllElements();
    }

    private Object[] snapshot() {
        Object[] copy = new Object[listeners.size()];
        listeners.copyInto(copy);
        return copy;
    }

    /**
     * Calls each ActionHandler until one consumes the event.
     */
    public void fireActionEvent(ActionEvent evt) {
        Object[] l = snapshot();
        for (int i = 0; i < l.length && !evt.isConsumed(); i++) {
            if (l[i] instanceof ActionHandler) {
                ((ActionHandler) l[i]).actionPerformed(evt);
            }
        }
    }

    /**
     * Tells each ChangeListener the new size and the number of items added.
     */
    public void fireDataChanged(int size, int count) {
        Object[] l = snapshot();
        for (int i = 0; i < l.length; i++) {
            if (l[i] instanceof ChangeListener) {
                ((ChangeListener) l[i]).dataChanged(size, count);
            }
        }
    }

    /**
     * Tells each ItemListener the previous and the new selected index.
     */
    public void fireSelectionChanged(int oldIndex, int newIndex) {
        Object[] l = snapshot();
        for (int i = 0; i < l.length; i++) {
            if (l[i] instanceof ItemListener) {
                ((ItemListener) l[i]).selectionChanged(oldIndex, newIndex);
            }
        }
    }

    /**
     * Tells each FocusListener that the component gained (true) or lost the focus.
     */
    public void fireFocusEvent(Component c, boolean gained) {
        Object[] l = snapshot();
        for (int i = 0; i < l.length; i++) {
            if (l[i] instanceof FocusListener) {
                if (gained) {
                    ((FocusListener) l[i]).focusGained(c);
                } else {
                    ((FocusListener) l[i]).focusLost(c);
                }
            }
        }
    }
}
