package unnamed;

/**
 * Paints something into the given bounds.
 */
public interface Painter {
    public void paint(GraphicsContext graphics, TileBounds bounds);
}
