/*
 * Sends the pressed button's text and tag to MtcHelpScreen.handleCommand. The package constructor
 * calls the private one with a marker of 0.
 */
package unnamed;

final class HelpButtonListener implements ActionHandler {

    private final MtcHelpScreen mtcHelpScreen;

    private HelpButtonListener(MtcHelpScreen screen, byte marker) {
        this.mtcHelpScreen = screen;
    }

    public final void actionPerformed(ActionEvent ae) {
        String commandCode = ((Button)ae.getSource()).getText();
        mtcHelpScreen.handleCommand(commandCode, ((Button)ae.getSource()).getTag());
    }

    HelpButtonListener(MtcHelpScreen screen) {
        this(screen, (byte) 0);
    }

}
