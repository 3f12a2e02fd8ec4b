package unnamed;

final class SubmitListener2 implements ActionHandler {

    private final MtcHelpScreen mtcHelpScreen;

    private SubmitListener2(MtcHelpScreen screen, byte marker) {
        this.mtcHelpScreen = screen;
    }

    /**
     * The pressed button's text becomes the command code and is passed on with the button's tag.
     */
    public final void actionPerformed(ActionEvent ae) {
        String commandCode = ((Button)ae.getSource()).getText();
        mtcHelpScreen.handleCommand(commandCode, ((Button)ae.getSource()).getTag());
    }

    SubmitListener2(MtcHelpScreen screen) {
        this(screen, (byte) 0);
    }

}
