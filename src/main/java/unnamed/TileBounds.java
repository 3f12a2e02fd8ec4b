package unnamed;

/**
 * The place of one tile: its top-left corner and its size.
 */
public class TileBounds {
    private final int x;
    private final int y;
    private final Size size;

    public TileBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Size(width, height);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Size getSize() {
        return size;
    }
}
