package unnamed;

public class DialSelectionListener {
}
