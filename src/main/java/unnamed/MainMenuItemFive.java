/*
 * Menu action that opens the main menu of a new SudokuScreen.
 */
package unnamed;

final class MainMenuItemFive extends PendingAction {

    MainMenuItemFive(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        (new SudokuScreen()).showMainMenu();
    }
}
