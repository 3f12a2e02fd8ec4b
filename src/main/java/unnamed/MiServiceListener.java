/*
 * The cancel command returns to the parent screen, using the code minus its last two characters.
 * The subscribe command builds the mi message from RequestFactory and sends it through SmsSender.
 * Other command ids are ignored.
 */
package unnamed;

final class MiServiceListener implements ActionHandler {

    private final String code;
    private final MtcHelpScreen owner;

    MiServiceListener(MtcHelpScreen mtcHelpScreen, String code) {
        this.owner = mtcHelpScreen;
        this.code = code;
    }

    public final void actionPerformed(ActionEvent ae) {
        int commandId = ae.getCommand().getId();

        if (commandId == GameBase.cancelCommandId) {

            String x = code.substring(0, code.length()-2);

            owner.buildScreen(x);

        } else if (commandId == GameBase.subscribeCommandId) {
            RequestFactory f = RequestFactory.getInstance();
            Message msg = f.createMiMessage();
            SmsSender.send(msg);

        }
    }

}
