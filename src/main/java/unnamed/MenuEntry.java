package unnamed;

/**
 * The proxy entry of a settings menu: its menu and bundle key, for ProxySettingsAction.
 */
final class MenuEntry {

    private final MainMenuScreen2 menu;
    private final String key;

    MenuEntry(MainMenuScreen2 menu, String key) {
        this.menu = menu;
        this.key = key;
    }

    static MainMenuScreen2 getMenu(MenuEntry entry) {
        return entry.menu;
    }

    static String getKey(MenuEntry entry) {
        return entry.key;
    }
}
