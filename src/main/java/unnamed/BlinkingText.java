package unnamed;

/**
 * Text label that blinks while blinking is enabled
 *
 */
public final class BlinkingText extends TextLabel {	
	
	public BlinkingText(Screen screen, String text) {
		super(text);
		this.screen = screen;
	}
	
	/**
	 * Register for animation on the screen and remember the current text
	 */
	public final void startBlinking() {
		screen.addAnimation((Drawable) this);
		// Captures the current text so it can be restored when blinking stops.
		savedText = getText();			
	}
	
	public final boolean updateAnimation() {
		if(blinking) {
			long now = System.currentTimeMillis();
			// Toggles at most every 200 ms. Returns true only when the text changed.
			if((now-lastToggle)>200) {
				lastToggle = now;
				visible = !visible;
				// Set text
				setText(visible?"":savedText);
				return true;
			} 
		} else {
			// While blinking is off, the saved text is set and true is returned on every call.
			setText(savedText);
			return true;
		}
		
		return false;
	}
		
	private String savedText = "";
	
	// Blinking or solid
	public volatile boolean blinking = true;
	
	private boolean visible;
	private long lastToggle;
		
	private Screen screen;
}
