package unnamed;

/**
 * Sets all five parts of the list cell focused when the cell gains the focus and unfocused when it
 * loses it, so they never differ in focus state.
 */
final class CellFocusListener implements FocusListener {

    private final ListCellPanel panel;

    CellFocusListener(ListCellPanel panel, LocationListScreen locationListScreen) {
        this.panel = panel;
    }

    public final void focusGained(Component component) {
        panel.innerPanel.setFocused(true);
        panel.titleLabel.setFocused(true);
        panel.detailLabel.setFocused(true);
        panel.subtitle.setFocused(true);
        panel.imageLabel.setFocused(true);
    }

    public final void focusLost(Component component) {
        panel.innerPanel.setFocused(false);
        panel.titleLabel.setFocused(false);
        panel.detailLabel.setFocused(false);
        panel.subtitle.setFocused(false);
        panel.imageLabel.setFocused(false);
    }

}
