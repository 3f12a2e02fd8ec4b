package unnamed;

/**
 * Fetches a new code image (cmd 24, info "code"): clears the code field, shows the image and
 * enables send. Without an image send stays as it is.
 */
final class UpdateRequestTask implements Runnable {
    private final OperatorSmsScreen owner;

    UpdateRequestTask(OperatorSmsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        OperatorSmsScreen.getCaptchaField(owner).setText("");
        try {
            BinaryPayload payload = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getInfoRequest("code")));
            if (payload.kind == 2) {
                OperatorSmsScreen.getInfoLabel(owner).setIcon(Image2.fromBytes(payload.payload, 0, payload.payload.length));
                OperatorSmsScreen.getSendButton(owner).setActive(true);
            }
        } catch (Exception e) {
        }
        OperatorSmsScreen.getComposeForm(owner).repaint();
    }
}
