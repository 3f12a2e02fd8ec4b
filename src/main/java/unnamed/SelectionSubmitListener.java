/*
 * Validates and submits a selection form. The input must hold exactly two characters and at least
 * one checkbox must be ticked; otherwise an error dialog appears and the offending field gets
 * focus. On success the request is sent on a new thread and the home screen shows at once.
 */
package unnamed;

final class SelectionSubmitListener implements ActionHandler {

    private final InputField input;
    private final String invalidMessage;
    private final CheckBoxItem[] checkBoxes;
    private final String emptyMessage;
    private final ChoiceBox config;

    SelectionSubmitListener(ChatFormFactory factory, InputField input, String invalidMessage, CheckBoxItem[] checkBoxes,
                            String emptyMessage, ChoiceBox config) {
        this.input = input;
        this.invalidMessage = invalidMessage;
        this.checkBoxes = checkBoxes;
        this.emptyMessage = emptyMessage;
        this.config = config;
    }

    public final void actionPerformed(ActionEvent action) {
        StringBuffer request = new StringBuffer();

        // The length must be exactly 2, so one or three characters are rejected.
        if (this.input.getText().length() != 2) {
            Dialog.confirm("error", this.invalidMessage, "ok",
                    null);
            this.input.requestFocus();
            return;
        }

        for (int i = 0; i < this.checkBoxes.length; i++) {
            if (this.checkBoxes[i].isSelected()) {
                // Each selected label is followed by a comma, for example "A,C,".
                request.append(this.checkBoxes[i].getText() + ",");
            }
        }

        if (request.length() < 1) {
            Dialog.confirm("error", this.emptyMessage, "ok",
                    null);
            // This assumes checkBoxes has at least one element.
            this.checkBoxes[0].requestFocus();
            return;
        }

        // For example, this gives "A,C,ab,name".
        request.append(this.input.getText() + "," + this.config.getName());
        new Thread(new SelectionSender(this, request)).start();
        GameBase.showHome();
    }
}
