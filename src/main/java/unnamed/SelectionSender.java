package unnamed;

/**
 * Sends the chat profile that SelectionSubmitListener built ("interests,..,age,gender") with
 * getInfoRequest, and shows the server's answer.
 */
final class SelectionSender implements Runnable {
    private final SelectionSubmitListener listener;
    private final StringBuffer profile;

    SelectionSender(SelectionSubmitListener listener, StringBuffer profile) {
        this.listener = listener;
        this.profile = profile;
    }

    public final void run() {
        try {
            BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getInfoRequest(profile.toString())));
            if (!GameBase.handleServerCode(reply.kind, reply.payload)) {
                return;
            }
            if (reply.kind > 0) {
                Dialog.showMessage("info", new String(reply.payload), 4, (Image2) null, "ok", (Image2) null);
            } else {
                Dialog.showMessage("error", new String(reply.payload), 4, (Image2) null, "ok", (Image2) null);
            }
        } catch (Exception e) {
            Dialog.showMessage("error", "cnssms", 3, (Image2) null, "ok", (Image2) null);
        }
    }
}
