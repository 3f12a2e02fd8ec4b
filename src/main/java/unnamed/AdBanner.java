package unnamed;

public class AdBanner {
}
