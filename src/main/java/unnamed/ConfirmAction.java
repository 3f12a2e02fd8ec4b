package unnamed;

public class ConfirmAction {
}
