package unnamed;

public class ClearActionListener {
}
