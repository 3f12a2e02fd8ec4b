/*
 * Menu action that builds the "MM_8" menu on a new MainMenuScreen2 and shows it.
 */
package unnamed;

final class MainMenuItemEight extends PendingAction {

    MainMenuItemEight(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        MainMenuScreen2 menuScreen = new MainMenuScreen2();
        GameBase.showScreen(menuScreen.buildMenu("MM_8"));
    }
}
