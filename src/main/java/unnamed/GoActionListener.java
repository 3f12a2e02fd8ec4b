package unnamed;

/**
 * The subscription page's "go" button: subscribes.
 */
final class GoActionListener implements ActionHandler {

    public final void actionPerformed(ActionEvent evt) {
        new RegisterScreen().register();
    }
}
