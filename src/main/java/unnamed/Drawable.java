package unnamed;

/**
 * Interface for animated screen elements
 *
 */
public interface Drawable {
		
	/**
	 * Advances the animation
	 * 
	 * @return whether the element changed
	 */
	public boolean updateAnimation();
		
	/**
	 * Draw to display
	 */
	public void paint(GraphicsContext graphics);
	
}
