package unnamed;

/**
 * Paints something into the given bounds.
 */
public interface EventResponseHandler {
    public void handle(GraphicsContext graphics, TileBounds bounds);
}
