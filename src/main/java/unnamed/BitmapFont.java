package unnamed;

public class BitmapFont {
}
