package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list of items with one selected. With one visible row (the default) it is a combo box: it
 * shows the selected item, left and right step through the items, and fire or a click opens the
 * whole list in a dialog to choose from. With more rows (0 = all) it is a list: up and down move
 * the selection, fire or a click on a row chooses it. Choosing tells the action listeners; a
 * changed selection tells the selection listeners (both get an ActionEvent whose source is this box).
 */
public class ComboBox extends Component {
    private Vector items;
    private int selectedIndex;
    private int rows = 1;
    private boolean wrapping;
    private ListFactory factory;
    private final EventDispatcher selectionListeners = new EventDispatcher();

    public ComboBox() {
        this(new Vector());
    }

    public ComboBox(Object[] items) {
        this(new Vector());
        for (int i = 0; items != null && i < items.length; i++) {
            this.items.addElement(items[i]);
        }
    }

    /** The box shows the given Vector itself; refreshItems after changing it. */
    public ComboBox(Vector items) {
        this.items = items == null ? new Vector() : items;
        setFocusable(true);
    }

    // ---- the model

    public int size() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.elementAt(index) : null;
    }

    public Vector getItems() {
        return items;
    }

    public void addItem(Object item) {
        items.addElement(item);
        repaint();
    }

    /** The items Vector was changed by its owner: keeps the selection inside it and repaints. */
    public void refreshItems() {
        if (selectedIndex >= items.size()) {
            setSelectedIndex(items.size() - 1);
        }
        if (selectedIndex < 0 && items.size() > 0) {
            setSelectedIndex(0);
        }
        repaint();
    }

    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : selectedIndex;
    }

    public Object getSelectedItem() {
        return getItem(getSelectedIndex());
    }

    public void setSelectedIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        if (old != index) {
            selectionListeners.fireActionEvent(new ActionEvent(this));
        }
        repaint();
    }

    public void addSelectionListener(ActionHandler l) {
        selectionListeners.addListener(l);
    }

    // ---- look

    /** Rows shown: 1 a combo box, 0 all items. */
    public void setVisibleRows(int rows) {
        this.rows = rows;
    }

    public boolean isCombo() {
        return rows == 1;
    }

    /** Whether up on the first item goes to the last (and down on the last to the first). */
    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public ListFactory getListFactory() {
        return factory;
    }

    /** Makes the component each item (and the footer) is drawn with. */
    public void setListFactory(ListFactory factory) {
        this.factory = factory;
    }

    /** The first row shown: the list scrolls so that the selection stays visible. */
    public int getFirstVisible() {
        if (isCombo()) {
            return Math.max(0, getSelectedIndex());
        }
        if (rows <= 0 || selectedIndex < rows) {
            return 0;
        }
        return selectedIndex - rows + 1;
    }

    public int getVisibleCount() {
        if (isCombo()) {
            return 1;
        }
        return rows <= 0 ? items.size() : Math.min(rows, items.size());
    }

    // ---- events

    /** Steps: up/down in a list, left/right in a combo box; at the ends only when wrapping. */
    public boolean handlesKey(int gameAction) {
        if (items.isEmpty() || !isActive()) {
            return false;
        }
        if (gameAction == (isCombo() ? Canvas.LEFT : Canvas.UP)) {
            return selectedIndex > 0 || wrapping;
        }
        if (gameAction == (isCombo() ? Canvas.RIGHT : Canvas.DOWN)) {
            return selectedIndex < items.size() - 1 || wrapping;
        }
        return false;
    }

    public void keyPressed(int keyCode) {
        int ga = DisplayManager.getInstance().translateKey(keyCode);
        if (handlesKey(ga)) {
            int n = items.size();
            setSelectedIndex(((ga == Canvas.UP || ga == Canvas.LEFT ? selectedIndex - 1 : selectedIndex + 1) + n) % n);
            return;
        }
        super.keyPressed(keyCode);
    }

    public void pointerReleased(int x, int y) {
        if (!isCombo() && contains(x, y)) {
            int row = AppContext.getInstance().getRenderer().rowAt(this, y - getAbsoluteY());
            if (row >= 0 && row < items.size()) {
                setSelectedIndex(row);
            }
        }
        super.pointerReleased(x, y);
    }

    protected void fireClicked() {
        if (!isActive() || items.isEmpty()) {
            return;
        }
        if (isCombo() && !choose()) {
            return;
        }
        super.fireClicked();
    }

    /** Opens the items in a modal dialog; true when one was chosen (it is then selected). */
    private boolean choose() {
        final Dialog dialog = new Dialog();
        final ComboBox list = new ComboBox(items);
        final int[] chosen = {-1};
        list.setListFactory(factory);
        list.setVisibleRows(0);
        list.setSelectedIndex(Math.max(0, selectedIndex));
        list.setActionHandler(new ActionHandler() {
            public void actionPerformed(ActionEvent evt) {
                chosen[0] = list.getSelectedIndex();
                dialog.close();
            }
        });
        dialog.add("Center", list);
        list.requestFocus();
        // Rows past the dialog's room would be cut off: show as many as fit, scrolled to the selection.
        int fit = (dialog.getMaxHeight() - dialog.getTitleHeight() - dialog.getVerticalInsets() - list.getVerticalInsets())
                / AppContext.getInstance().getRenderer().rowHeight(list);
        if (items.size() > fit) {
            list.setVisibleRows(fit);
        }
        dialog.show("Center", true);
        if (chosen[0] < 0) {
            return false;
        }
        setSelectedIndex(chosen[0]);
        return true;
    }

    /** A list keeps its normal background when focused; its selected row shows the focus. */
    protected void paintBackground(GraphicsContext g) {
        if (isCombo()) {
            super.paintBackground(g);
            return;
        }
        paintBackground(g, getNormalStyle(), false);
    }

    public void paint(GraphicsContext g) {
        AppContext.getInstance().getRenderer().paintComboBox(g, this);
    }

    protected Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().preferredComboBoxSize(this);
    }
}
