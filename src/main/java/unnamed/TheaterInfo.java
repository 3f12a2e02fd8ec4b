package unnamed;

public class TheaterInfo {
}
