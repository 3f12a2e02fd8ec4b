package unnamed;

/**
 * Dials the number chosen in the list that DialButton offers for an event with several numbers.
 */
final class DialSelectionListener implements ActionHandler {
    private final DialButton command;
    private final ComboBox box;

    DialSelectionListener(DialButton command, ComboBox box) {
        this.command = command;
        this.box = box;
    }

    public final void actionPerformed(ActionEvent evt) {
        GameBase.callPhone((String) box.getSelectedItem());
    }
}
