package unnamed;

/**
 * Asks for the account's balance (cmd 26) and shows the number after "SMS left: " in the
 * composer. Any other reply, or none, leaves the label as it is: the composer stays usable.
 */
final class LoadBalanceTask extends Thread {
    private final OperatorSmsScreen owner;

    LoadBalanceTask(OperatorSmsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            BinaryPayload payload = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getBalanceRequest()));
            if (payload.kind == 1) {
                final String resp = new String(payload.payload);
                // on the UI queue, after the composer that showComposer builds
                DisplayManager.getInstance().post(new Runnable() {
                    public void run() {
                        OperatorSmsScreen.getSmsLeftLabel(owner).setText(resp.substring(resp.indexOf(":") + 2, resp.length()));
                        OperatorSmsScreen.getComposeForm(owner).repaint();
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
