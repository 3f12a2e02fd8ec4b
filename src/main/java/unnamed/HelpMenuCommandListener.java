package unnamed;

/**
 * Handles the back command and the item commands of the help screen
 */
final class HelpMenuCommandListener implements ActionHandler {

    private final Screen cell;
    private final MtcHelpScreen handler;

    HelpMenuCommandListener(MtcHelpScreen outer, Screen mcell) {
	this.handler = outer;
        cell = mcell;
    }

    /**
     * Id 2 goes back home. GameBase.actionCommandId passes the focused component's text and tag,
     * which must be a Button. Other ids are ignored.
     */
    public final void actionPerformed(ActionEvent evt) {
        int id = evt.getCommand().getId();

        if (id == 2) {
	    //get back to MainMenu screen
            GameBase.showHome();
        } else if (id == GameBase.actionCommandId) {
	    //execute command handler
            String cmd = ((Button) this.cell.getFocused()).getText();
            String arg = ((Button) this.cell.getFocused()).getTag();

            handler.handleCommand(cmd, arg);
        }
    }



}
