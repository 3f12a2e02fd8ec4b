package unnamed;

/**
 * Sends the number entered in the menu's form: the account request goes out with that number.
 */
final class WsrqScreen extends AdScreen {

    private final OpenWsrqListener listener;

    WsrqScreen(OpenWsrqListener listener, String title) {
        super(title);
        this.listener = listener;
    }

    public final void sendMessage() {
        ConnectScreen.sendNumber(OpenWsrqListener.getMenu(listener).inputField.getText());
    }
}
