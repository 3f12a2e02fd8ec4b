package unnamed;

public class AdScreen {
}
