/*
 * Menu action that opens the chat through the shared ChatController.
 */
package unnamed;

final class MainMenuItemSeven extends PendingAction {

    MainMenuItemSeven(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        (ChatController.getInstance()).openChat();
    }
}
