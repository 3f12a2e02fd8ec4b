package unnamed;

/**
 * Sends the chat profile that SelectionSubmitListener built ("interests,..,age,gender") with
 * getInfoRequest, and shows the server's answer.
 */
final class SelectionSender implements Runnable {
    private final StringBuffer profile;

    SelectionSender(SelectionSubmitListener listener, StringBuffer profile) {
        this.profile = profile;
    }

    public final void run() {
        final BinaryPayload answer = ConnectScreen.ask(RequestFactory.getInstance().getInfoRequest(profile.toString()));
        // Shown from the UI queue, so after the home screen that SelectionSubmitListener shows.
        DisplayManager.getInstance().post(new Runnable() {
            public void run() {
                showAnswer(answer);
            }
        });
    }

    private static void showAnswer(BinaryPayload reply) {
        if (reply == null) {
            Dialog.showMessage("error", "cnssms", 3, null, "ok", null);
        } else if (GameBase.handleServerCode(reply.kind, reply.payload)) {
            Dialog.showMessage(reply.kind > 0 ? "info" : "error", new String(reply.payload), 4, null, "ok", null);
        }
    }
}
