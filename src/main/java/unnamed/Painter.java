package unnamed;

/**
 * Paints something into the given bounds.
 */
public interface Painter {
    public void handle(GraphicsContext graphics, TileBounds bounds);
}
