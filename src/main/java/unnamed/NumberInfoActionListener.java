package unnamed;

public class NumberInfoActionListener {
}
