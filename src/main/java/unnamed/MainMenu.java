package unnamed;

import app.AppMidlet;

/**
 * The main menu: one entry per "MM_<n>" of the strings (MM_S of them), each a PendingAction, and
 * an exit command.
 */
public final class MainMenu implements ActionHandler {

    private String[] titles;
    private PendingAction[] actions;
    // Set while the fire key is held on the menu (ProgressTrackingForm).
    private boolean fireHeld = false;

    static void setFireHeld(MainMenu menu, boolean held) {
        menu.fireHeld = held;
    }

    /**
     * Entry n runs the action at n - 1: MainMenuItemOne to Eight with the weather as the sixth,
     * then the movies browser. The names are the bundles each module loads.
     */
    private PendingAction createAction(int n) {
        switch (n) {
            case 1: return new MainMenuItemOne(this, GameBase.chatKey);
            case 2: return new MainMenuItemTwo(this, "mic1");
            case 3: return new MainMenuItemThree(this, GameBase.mainKey);
            case 4: return new MainMenuItemFour(this, GameBase.eventsKey);
            case 5: return new MainMenuItemFive(this, GameBase.sudokuKey);
            case 6: return new WeatherCommand(this, "weather");
            case 7: return new MainMenuItemSeven(this, GameBase.chatAltKey);
            case 8: return new MainMenuItemEight(this, "settings");
            default: return new MainMenuItemNine(this, GameBase.moviesKey);
        }
    }

    public final Screen createMenu() {
        int count = Integer.parseInt((String) AppContext.getInstance().getResourceBundle().get("MM_S"));
        titles = new String[count];
        String[] icons = new String[count];
        actions = new PendingAction[count];
        for (int n = 1; n <= count; n++) {
            titles[n - 1] = (String) AppContext.getInstance().getResourceBundle().get("MM_" + n);
            icons[n - 1] = (String) AppContext.getInstance().getResourceBundle().get("MM_" + n + "i");
            if (icons[n - 1] == null || icons[n - 1].length() == 0) {
                icons[n - 1] = "mm" + n + ".png";
            }
            actions[n - 1] = createAction(n);
        }
        ProgressTrackingForm form = new ProgressTrackingForm(this);
        GameBase.buildMenu(form, "images", titles, icons, -1, this, true);
        form.addCommand(GameBase.exitCommand());
        form.addCommandListener(this);
        return form;
    }

    /**
     * The exit command asks to quit; a menu entry runs the action of the entry with that text.
     */
    public final void actionPerformed(ActionEvent evt) {
        if (evt.getCommand() != null) {
            if (evt.getCommand().getId() == GameBase.exitCommandId) {
                AppMidlet.getInstance().exitMIDlet();
            }
            return;
        }
        String text = ((Button) evt.getSource()).getText();
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(text)) {
                actions[i].actionPerformed(evt);
                return;
            }
        }
    }
}
