/*
 * Menu action that creates the "MM_3" form of a new HoroscopeScreen, passing true, and shows it.
 */
package unnamed;

final class MainMenuItemThree extends PendingAction {

    MainMenuItemThree(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        Screen form = (new HoroscopeScreen()).createForm("MM_3", true);
        GameBase.showScreen(form);
    }
}
