package unnamed;

/**
 * Shows the menu built for the given screen name when the chosen command is of type 2.
 *
 */
final class BackToMenuListener implements ActionHandler {

    BackToMenuListener(MainMenuScreen2 handler, String nextScreen) {
        this.handler = handler;
        this.value = nextScreen;
    }

    public final void actionPerformed(ActionEvent evt) {
        int command;
        // Only command type 2 acts; other types are ignored.
        if((command = evt.getCommand().getId()) == 2) {
            // The suffix is stripped from the screen name before the menu is built.
            String nextScreen = GameBase.stripSuffix(value);
            Screen next = handler.buildMenu(nextScreen);
            GameBase.showScreen(next);
        }
    }

    private final String value;
    private final MainMenuScreen2 handler;

}
