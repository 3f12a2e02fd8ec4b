package unnamed;

/**
 * The connection screen's commands: back returns to the menu; "test conx." (151) asks the server
 * for its settings on a wait screen and says how it went, then shows the connection screen again.
 */
final class ConnectionCommandListener implements ActionHandler {

    private final MainMenuScreen2 menu;
    private final String entryKey;

    ConnectionCommandListener(MainMenuScreen2 menu, String entryKey) {
        this.menu = menu;
        this.entryKey = entryKey;
    }

    public final void actionPerformed(ActionEvent evt) {
        int command = evt.getCommand().getId();
        if (command == 2) {
            GameBase.showScreen(menu.buildMenu(GameBase.stripSuffix(entryKey)));
        } else if (command == 151) {
            final Screen back = DisplayManager.getInstance().getCurrent();
            GameBase.showScreen(new AdScreen("wsrq") {
                public void sendMessage() {
                    BinaryPayload reply = ConnectScreen.ask(RequestFactory.getInstance().getSettingsRequest());
                    if (reply == null) {
                        Dialog.show("error", "noint", 3, null, "ok", null);
                    } else if (!GameBase.handleServerCode(reply.kind, reply.payload)) {
                        return;
                    } else if (reply.kind > 0) {
                        Dialog.show("test conx.", new String(reply.payload), 4, null, "ok", null);
                    } else {
                        Dialog.show("error", new String(reply.payload), 3, null, "ok", null);
                    }
                    if (isDone()) {
                        GameBase.showScreen(back);
                    }
                }
            });
        }
    }
}
