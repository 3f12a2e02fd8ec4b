package unnamed;

public class Screen extends Panel {
}
