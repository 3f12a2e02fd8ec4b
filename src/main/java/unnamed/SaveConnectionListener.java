package unnamed;

import app.AppMidlet;

/**
 * Saves the connection choice: "always connected" (auto login on), "always offline" (auto login
 * off), or "ask each time" (mode 0). The first two keep a proxy mode that is set.
 */
final class SaveConnectionListener implements ActionHandler {

    private final MainMenuScreen2 menu;
    private final ItemSelectionGroup group;
    private final String entryKey;

    SaveConnectionListener(MainMenuScreen2 menu, ItemSelectionGroup group, String entryKey) {
        this.menu = menu;
        this.group = group;
        this.entryKey = entryKey;
    }

    public final void actionPerformed(ActionEvent evt) {
        int choice = group.getSelectedIndex();
        if (choice == 2) {
            AppMidlet.appSettings.mode = 0;
        } else if (choice >= 0) {
            if (AppMidlet.appSettings.mode == 0) {
                AppMidlet.appSettings.mode = 1;
            }
            AppMidlet.appSettings.autoLogin = choice == 0;
        }
        RecordCache.getInstance().storeRecordIndex("AppSettings", null, AppMidlet.appSettings, true);
        GameBase.showScreen(menu.buildMenu(GameBase.stripSuffix(entryKey)));
    }
}
