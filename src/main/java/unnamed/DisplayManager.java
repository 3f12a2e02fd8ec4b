package unnamed;

public class DisplayManager {
}
