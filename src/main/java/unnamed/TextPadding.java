package unnamed;

public class TextPadding {
}
