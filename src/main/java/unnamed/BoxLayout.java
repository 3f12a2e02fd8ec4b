package unnamed;

public class BoxLayout {
}
