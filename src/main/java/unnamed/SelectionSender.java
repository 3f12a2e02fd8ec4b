package unnamed;

public class SelectionSender {
}
