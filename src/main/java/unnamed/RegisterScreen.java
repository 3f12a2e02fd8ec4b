package unnamed;

public class RegisterScreen {
}
