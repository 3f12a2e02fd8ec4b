/*
 * Handles a language choice from a combo box. The selected display name sets the code "en", "fr"
 * or "ar" in the shared AppMidlet settings. The localization is then reloaded, the settings are
 * saved and the owner's menu is rebuilt.
 */
package unnamed;

import app.AppMidlet;

final class LanguageChangeListener implements ActionHandler
{
    private final ComboBox languageCombo;
    private final String targetScreen;
    private final MainMenuScreen2 owner;

    LanguageChangeListener(MainMenuScreen2 owner, ComboBox languageCombo, String targetScreen)
    {
        this.owner = owner;
        this.languageCombo = languageCombo;
        this.targetScreen = targetScreen;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // The choice is read through the item's toString. A name that matches none of the three
        // branches keeps the current language, but the reload, save and rebuild below still run.
        String selected = languageCombo.getSelectedItem().toString();
        Localizer localizer = GameBase.loadResource("localize");
        if (selected != null)
        {
            if (selected.equals("English"))
            {
                // The code is assigned only when it differs, which leaves the same value either
                // way.
                if (AppMidlet.appSettings.language.compareTo("en") != 0) {
                    AppMidlet.appSettings.language = "en";
                }
            } else if (selected.equals("Fran\u00e7ais"))
            {
                if (AppMidlet.appSettings.language.compareTo("fr") != 0) {
                    AppMidlet.appSettings.language = "fr";
                }
            } else if (selected.equals("\u0639\u0631\u0628\u064a"))
            {
                if (AppMidlet.appSettings.language.compareTo("ar") != 0) {
                    AppMidlet.appSettings.language = "ar";
                }
            }

            // Order is: apply the translated language, show a progress screen, write the settings
            // to the "AppSettings" record (readFirstRecord writes), then rebuild the menu for
            // targetScreen with its suffix stripped.
            AppContext.getInstance().setLocalization(localizer.getLocalization("localize", AppMidlet.appSettings.language));
            GameBase.showScreen(new AnimatedChatScreen("Applying new language"));
            RecordCache.getInstance().readFirstRecord("AppSettings", null, AppMidlet.appSettings);
            GameBase.showScreen(owner.buildMenu(GameBase.stripSuffix(targetScreen)));
        }
    }
}
