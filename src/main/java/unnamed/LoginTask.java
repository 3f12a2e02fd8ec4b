package unnamed;

public class LoginTask {
}
