/*
 * Shows the sign whose button was pressed, passing its text and icon to the screen.
 */
package unnamed;

final class SignButtonListener implements ActionHandler {

    final private HoroscopeScreen target;

    SignButtonListener(HoroscopeScreen target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        String text = ((Button) e.getSource()).getText();
        target.showSign(text, ((Button) e.getSource()).getIcon());
    }
}
