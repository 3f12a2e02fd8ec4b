/*
 * Logs in with the owner's stored mtc number and password, sends the request through NetworkClient
 * and acts on the reply's kind. GameBase.handleServerCode can end the run first. Kind 10 shows an
 * info note. Kind 1 puts the reply into the dialog if it is showing, or into a bill popup if not.
 * Any other kind, and any exception, shows a dialog and rebuilds the owner's screen for the
 * command code without its last two characters. Only kinds 1 and 10 go on to push the dialog.
 */
package unnamed;

final class BillingTask implements Runnable {

    private final Screen dialog;
    private final TextLabel statusLabel;
    private final TextLabel detailLabel;
    private final String commandCode;
    private final MtcHelpScreen owner;

    BillingTask(MtcHelpScreen owner, Screen dialog, TextLabel statusLabel, TextLabel detailLabel, String commandCode) {
        this.owner = owner;
        this.dialog = dialog;
        this.statusLabel = statusLabel;
        this.detailLabel = detailLabel;
        this.commandCode = commandCode;
    }

    public final void run() {
        GameBase.centerTitle(dialog);

        // The number and password are read from owner.mtcSettings at run time, not when the task
        // is built.
        HttpRequest request = RequestFactory.getInstance().loginRequest(
            owner.mtcSettings.number, owner.mtcSettings.password, "mtc"
        );

        try {
            byte []response = NetworkClient.getInstance().send(request);
            BinaryPayload payload = new BinaryPayload(response);
            // When handleServerCode returns false, run ends here and the dialog is not pushed.
            if (!GameBase.handleServerCode(payload.kind, payload.payload)) {
                return;
            }

            if (payload.kind == 10) {
                Dialog.showInfo(
                    "note", "setof", "ok", null
                );
            } else {
                if (payload.kind == 1) {
                    // Whether the dialog is showing decides where the reply goes: into its labels,
                    // or into a separate "bill" popup.
                    if (dialog.isShowing()) {
                        statusLabel.setText("");
                        final TextLabel body = new TextLabel();

                        // the first 17 characters go to the detail label, the rest to the body
                        if (payload.payload.length > 17) {
                            // The length check counts bytes and the split counts characters. For a
                            // 20-byte ASCII reply, the detail label gets characters 0 to 16 and
                            // the body gets 17 to 19.
                            detailLabel.setText(new String(payload.payload).substring(0, 17));
                            dialog.add(detailLabel);
                            body.setText(new String(payload.payload).substring(17, new String(payload.payload).length()));
                        } else {
                            // For a reply of 17 bytes or fewer, the detail label is neither set
                            // nor added, and the body holds the whole reply.
                            body.setText(new String(payload.payload));
                        }

                        body.setAlignment(4);

                        // The body is not added to the dialog here. It goes with this task to an
                        // UpdateFormTask, which is queued through DisplayManager.post.
                        final Runnable result = new UpdateFormTask(this, body);
                        DisplayManager.getInstance().post(result);
                    } else {
                        Dialog.show(
                            "bill", new String(payload.payload), 4,
                            null, "ok", null
                        );
                    }
                } else {
                    Dialog.show(
                        "bill", new String(payload.payload), 3,
                        null, "ok", null
                    );

                    // Dropping the last two characters gives the menu to return to. For example, a
                    // command code "A_3" rebuilds "A".
                    String x = commandCode.substring(0, commandCode.length()-2);

                    owner.buildScreen(x);
                    return;
                }
            }
        } catch (Exception ex) {
            // The status text is cleared and the dialog refreshed before the error popup, so the
            // popup does not cover a stale status.
            statusLabel.setText("");
            dialog.refresh();
            Dialog.show(
                "error", "cnssms", 3,
                null, "ok", null
            );

            String x = commandCode.substring(0, commandCode.length()-2);

            owner.buildScreen(x);
            return;
        }

        // Reached for kinds 1 and 10; the other replies end at the parent menu.
        GameBase.pushScreen(dialog);
    }

    /**
     * Gives code outside this class access to the task's private dialog.
     */
    static Screen getDialog(BillingTask task) {
        return task.dialog;
    }

}
