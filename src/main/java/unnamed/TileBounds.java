package unnamed;

public class TileBounds {
}
