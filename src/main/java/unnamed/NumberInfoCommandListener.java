package unnamed;

public class NumberInfoCommandListener {
}
