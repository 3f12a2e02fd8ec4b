package unnamed;

/**
 * A settings menu button's press hands the button's text to the menu.
 */
final class CommandForwarder implements ActionHandler {

    private final MainMenuScreen2 menu;

    CommandForwarder(MainMenuScreen2 menu) {
        this.menu = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        menu.handleAction(((Button) evt.getSource()).getText());
    }
}
