package unnamed;

public class LabelHandler {
}
