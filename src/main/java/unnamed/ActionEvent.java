package unnamed;

public class ActionEvent {
}
