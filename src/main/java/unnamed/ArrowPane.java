package unnamed;

public class ArrowPane {
}
