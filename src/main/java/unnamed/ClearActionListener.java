package unnamed;

/**
 * The number pad's Clear button: blanks the board cell and closes the pad, restoring the cell's
 * BoardCell border once after a check marked it, as a digit does.
 */
final class ClearActionListener implements ActionHandler {
    private final DigitInputField field;
    private final Dialog dialog;

    ClearActionListener(DigitInputField field, Dialog dialog) {
        this.field = field;
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent ae) {
        field.setText(" ");
        if (field.pendingFlag == 1) {
            field.pendingFlag = 0;
            field.getFocusedStyle().setBorder(AppContext.getInstance().getComponentStyle("BoardCell").getBorder());
        }
        dialog.close();
    }
}
