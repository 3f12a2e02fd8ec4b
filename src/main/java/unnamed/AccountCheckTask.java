/*
 * Checks the stored account with the server and then moves on. sendMessage posts a request built
 * from the owner's settings and operator name, and shows a dialog chosen by the reply kind. A
 * local flag then picks what happens next: reset the login, hand the owner's target to its parent
 * listener, or build the composer. Unless the server-code check stops it early, it then reloads
 * the owner's settings from its record store.
 */
package unnamed;

final class AccountCheckTask extends AdScreen {

    private final OperatorSmsScreen owner;

    AccountCheckTask(OperatorSmsScreen owner, String title) {
        super(title);
        this.owner = owner;
    }

    public final void sendMessage() {
        // Only reply kind -2 sets this to true. It is read after the try to choose between
        // resetting the login and the exit-mode branches.
        boolean flag = false;

        HttpRequest request = RequestFactory.getInstance().registerRequest("test", "tstaccnt", "", OperatorSmsScreen.getSettings(this.owner).accountName,
                OperatorSmsScreen.getSettings(this.owner).userName, OperatorSmsScreen.getSettings(this.owner).password,
                OperatorSmsScreen.getOperatorName(this.owner));
        try {
            byte[] data = NetworkClient.getInstance().send(request);
            BinaryPayload payload = new BinaryPayload(data);

            // A false result returns at once, so the navigation and the settings reload below are
            // both skipped.
            if (!GameBase.handleServerCode(payload.kind, payload.payload)) {
                return;
            }

            switch (payload.kind) {
                case 1:
                    Dialog.show("sucss", new String(payload.payload), 4,
                            null,
                            "ok", null);
                    break;
                // Kind 10 shows two dialogs in a row: an error, then an info dialog that also
                // takes 2000L.
                case 10:

                    Dialog.show("error", "setof",
                            3,
                            null,
                            "ok", null);
                    Dialog.show("info", "acsbnv",
                            4,
                            null,
                            "ok", null, 2000L);

                    break;
                case -2:
                    flag = true;
                    Dialog.show("error", new String(payload.payload),
                            3,
                            null,
                            "ok", null);
                    break;
                default:
                    Dialog.show("error", new String(payload.payload),
                            3,
                            null,
                            "ok", null);
            }
        } catch (Exception e) {
            // Any exception from sending or parsing ends up here with flag still false, so the
            // exit-mode branches below still run.
            Dialog.show("error", "noint",
                    3,
                    null, "ok", null);
        }
        // Clears the user name, the password and both login fields, then shows the main form with
        // focus on the user field.
        if (flag) {
            OperatorSmsScreen.getSettings(this.owner).userName = "";
            OperatorSmsScreen.getSettings(this.owner).password = "";

            OperatorSmsScreen.getUserField(this.owner).setText("");
            OperatorSmsScreen.getPassField(this.owner).setText("");

            GameBase
                    .showScreenWithKey(OperatorSmsScreen.getMainForm(this.owner), GameBase.chatKey);
            OperatorSmsScreen.getUserField(this.owner).requestFocus();
        } else if (OperatorSmsScreen.getExitMode(this.owner) == 0) {
            // Exit mode 0 hands the owner's target to its parent listener. Mode 1 builds the
            // composer for the same target. Any other mode does neither.
            OperatorSmsScreen.getParentListener(this.owner).handleSelection(OperatorSmsScreen.getTarget(this.owner));
        } else if (OperatorSmsScreen.getExitMode(this.owner) == 1) {
            this.owner.buildComposer(OperatorSmsScreen.getTarget(this.owner));
        }

        // This runs on every path that passes the server-code check, including the exception path.
        // It reads the first record of the owner's record store back into its settings object.
        RecordCache.getInstance().readFirstRecord(
                OperatorSmsScreen.getRecordName(this.owner),
                null,
                OperatorSmsScreen.getSettings(this.owner));
    }
}
