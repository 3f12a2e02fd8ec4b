/*
 * Menu action that starts a newly created EventsScreen.
 */
package unnamed;

final class MainMenuItemFour extends PendingAction {

    MainMenuItemFour(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        (new EventsScreen()).start();
    }
}
