package unnamed;

public class ColorFactory {
}
