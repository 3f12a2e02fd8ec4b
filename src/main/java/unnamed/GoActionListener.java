package unnamed;

public class GoActionListener {
}
