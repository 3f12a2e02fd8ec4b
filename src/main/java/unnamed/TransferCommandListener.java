package unnamed;

/**
 * Takes the transfer form's commands: back (id 2) returns to the operation menu the form was
 * opened from, the action command sends the premium SMS as the form's send button does.
 */
final class TransferCommandListener implements ActionHandler {
    private final AlfaAccountScreen owner;
    private final String key;
    private final InputField toField;
    private final InputField amountField;

    TransferCommandListener(AlfaAccountScreen owner, String key, InputField toField, InputField amountField) {
        this.owner = owner;
        this.key = key;
        this.toField = toField;
        this.amountField = amountField;
    }

    public final void actionPerformed(ActionEvent evt) {
        int id = evt.getCommand().getId();
        if (id == 2) {
            owner.handleSelection(GameBase.stripSuffix(key));
        } else if (id == GameBase.actionCommandId) {
            new SmsSendListener(owner, toField, amountField).actionPerformed(evt);
        }
    }
}
