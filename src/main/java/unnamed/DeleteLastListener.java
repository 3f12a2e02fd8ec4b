/*
 * On the command with id 2, rebuilds the owner's screen for the stored command minus its last two
 * characters. It ignores every other id.
 */
package unnamed;

final class DeleteLastListener implements ActionHandler {

     private final String command;
     private final MtcHelpScreen owner;

    DeleteLastListener(MtcHelpScreen owner, String command) {
        this.owner = owner;
        this.command = command;
    }

    public final void actionPerformed(ActionEvent ae) {
        int commandId = ae.getCommand().getId();

        if (commandId == 2) {

            String x = command.substring(0, command.length()-2);

            owner.buildScreen(x);

        }
    }
}
