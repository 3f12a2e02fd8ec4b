/*
 * Menu action that opens the "MM_2" operation on a new AlfaAccountScreen.
 */
package unnamed;

final class MainMenuItemTwo extends PendingAction {

    MainMenuItemTwo(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        (new AlfaAccountScreen()).openOperation("MM_2");
    }
}
