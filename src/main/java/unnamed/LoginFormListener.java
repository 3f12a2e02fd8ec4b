/*
 * Handles the login form's actions. An Option source goes back home, and any other source shows a
 * LoginTask built with "wsrq".
 */
package unnamed;

public final class LoginFormListener extends GameBase implements ActionHandler
{
    Screen screen;
    InputField numberField;

    public final void actionPerformed(ActionEvent event)
    {
        LoginTask loginTask;
        if (event.getSource() instanceof Option) {
            showHome();
        } else {
            loginTask = new LoginTask(this, "wsrq");
            showScreen(loginTask);
        }
    }
}
