package unnamed;

public class RefreshCodeAction {
}
