package unnamed;

/**
 * Fetches a new code image (cmd 24, info "code"): shows the image, clears the code field typed
 * for the old one and enables send. Without an image the field and send stay as they are.
 */
final class LoadCodeTask implements Runnable {
    private final OperatorSmsScreen owner;

    LoadCodeTask(OperatorSmsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            BinaryPayload payload = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getInfoRequest("code")));
            if (payload.kind == 2) {
                OperatorSmsScreen.getInfoLabel(owner).setIcon(Image2.fromBytes(payload.payload, 0, payload.payload.length));
                OperatorSmsScreen.getCaptchaField(owner).setText("");
                OperatorSmsScreen.getSendButton(owner).setActive(true);
            }
        } catch (Exception e) {
        }
        OperatorSmsScreen.getComposeForm(owner).repaint();
    }
}
