/*
 * Holds a width and a height; only the width has a setter.
 */
package unnamed;

/**
 * A width and a height.
 */
public class Size {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A TileBounds sharing this object sees the new width.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
