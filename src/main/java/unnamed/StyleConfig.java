package unnamed;

public class StyleConfig {
}
