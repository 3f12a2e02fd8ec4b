package unnamed;

/**
 * A radio item: fire or a click selects it (in its ItemSelectionGroup, which clears the others).
 */
public class SelectableItem extends Button {
    private boolean selected;
    private ItemSelectionGroup group;

    public SelectableItem(String text) {
        super(text);
    }

    /** Selecting an item of a group clears the group's other items. */
    public void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        repaint();
        if (selected && group != null) {
            group.selectItem(this);
        }
    }

    /** An item selected before it joins a group is the group's default. */
    public boolean isDefault() {
        return selected;
    }

    public void setGroup(ItemSelectionGroup group) {
        this.group = group;
    }

    /** setSelected tells the group, so choosing the item already chosen changes nothing. */
    void onToggle() {
        setSelected(true);
        super.onToggle();
    }

    public void paint(GraphicsContext g) {
        AppContext.getInstance().getRenderer().paintMarkItem(g, this, selected, true);
    }

    protected Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().measureCheckItem(this);
    }
}
