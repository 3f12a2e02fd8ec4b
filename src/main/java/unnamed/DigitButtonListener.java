/*
 * Copies the pressed button's text into the digit field. If the field's pending flag is 1, clears
 * it and puts the "BoardCell" border back on the field's focused style. The dialog is then closed.
 */
package unnamed;

final class DigitButtonListener implements ActionHandler {

    private final Dialog dialog;
    private final DigitInputField field;

    DigitButtonListener(DigitInputField field, Dialog dialog) {
        this.field = field;
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent ae) {
        field.setText(((Button) ae.getSource()).getText());

        if (field.pendingFlag == 1) {
            field.pendingFlag = 0;
            field.getFocusedStyle().setBorder(
                AppContext.getInstance().getComponentStyle("BoardCell").getBorder()
            );
        }
        dialog.close();
    }

}
