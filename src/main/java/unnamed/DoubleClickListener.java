package unnamed;

public class DoubleClickListener {
}
