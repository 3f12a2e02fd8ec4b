package unnamed;

/**
 * The composer's "Refresh Code" button: asks for a new code image.
 */
final class RefreshCodeAction implements ActionHandler {
    private final OperatorSmsScreen owner;

    RefreshCodeAction(OperatorSmsScreen owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.requestUpdate();
    }
}
