package unnamed;

/**
 * The wait screen of the login form: sends the number entered there.
 */
final class LoginTask extends AdScreen {

    private final LoginFormListener form;

    LoginTask(LoginFormListener form, String title) {
        super(title);
        this.form = form;
    }

    public final void sendMessage() {
        ConnectScreen.sendNumber(form.numberField.getText());
    }
}
