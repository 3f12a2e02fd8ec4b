package unnamed;

public class Style {
}
