package unnamed;

/**
 * The subscription started from the subscription page: the wait screen that sends the subscribe
 * SMS (RegisterAction).
 */
final class RegisterScreen {

    final void register() {
        GameBase.showScreen(new RegisterAction(this, "wsrq"));
    }
}
