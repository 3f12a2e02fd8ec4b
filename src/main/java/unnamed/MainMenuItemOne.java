/*
 * Menu action that builds a new MtcHelpScreen for "MM_1".
 */
package unnamed;

final class MainMenuItemOne extends PendingAction {

    MainMenuItemOne(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        (new MtcHelpScreen()).buildScreen("MM_1");
    }
}
