package unnamed;

/**
 * Takes the operation menu's button presses: the button's text and icon go to handleAction.
 */
final class OperationButtonListener implements ActionHandler {
    private final AlfaAccountScreen owner;

    OperationButtonListener(AlfaAccountScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        Button button = (Button) evt.getSource();
        owner.handleAction(button.getText(), button.getIcon());
    }
}
