/*
 * On command id 2, goes back to the menu built from the stored screen name, or to the home screen
 * when no name was given. Other commands do nothing.
 */
package unnamed;

final class BackToMenuOrHomeListener implements ActionHandler {

    BackToMenuOrHomeListener(MainMenuScreen2 handler, String value) {
        this.handler = handler;
        this.value = value;
    }

    public final void actionPerformed(ActionEvent evt) {
        int command;
        if((command = evt.getCommand().getId()) == 2) {
            // A null name has no menu to build, so null is never passed to stripSuffix or
            // buildMenu.
            if(value == null) {
                GameBase.showHome();
                return;
            }

            String nextScreen = GameBase.stripSuffix(value);
            Screen next = handler.buildMenu(nextScreen);
            GameBase.showScreen(next);
        }
    }

    private final String value;
    private final MainMenuScreen2 handler;
}
