package unnamed;

final class MainMenuItemNine extends PendingAction {

    MainMenuItemNine(MainMenu menu, String name) {
        super(menu, name);
    }

    /**
     * Runs for the ninth main menu entry and opens the movies browser, asking the server.
     */
    public final void execute() {
        (new MovieBrowserScreen()).load(true);
    }
}
