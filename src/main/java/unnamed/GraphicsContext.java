package unnamed;

/**
 * Graphics context for drawing: translation, color, font, clipping, shapes, text and images.
 *
 */
public final class GraphicsContext {
	
	// Translation
	private int offsetX;
	private int offsetY;
	
	// Color
	private int color;
	
	// Font
	private Font font = Font.getDefault();
		
	// Surface reference
	private Object target;
	
	// Platform graphics
	private GraphicsAdapter graphics;		
	
	/**
	 * Constructor
	 */
	GraphicsContext(Object target) {
		this.target = target;
		// The platform adapter is fetched once per context.
		this.graphics = DisplayManager.getInstance().getGraphicsAdapter();
	}
	
	/**
	 * Set target graphics object
	 */
	final void setTarget(Object target) {
		this.target = target;
	}
	
	/**
	 * Get target graphics object
	 */
	final Object getTarget() {
		return target;
	}

	/**
	 * Translate coordinate system.
	 */
	public final void translate(int x, int y) {
		// Offsets add up; translate(-x, -y) undoes an earlier translate(x, y).
		offsetX += x;
		offsetY += y;
	}
	
	/**
	 * Get translate x offset
	 */
	public final int getOffsetX() {
		return offsetX;
	}
	
	/**
	 * Get translate y offset
	 */
	public final int getOffsetY() {
		return offsetY;
	}
	
	/**
	 * Get color
	 */
	public final int getColor() {
		return color;
	}
	
	/**
	 * Set drawing color
	 */
	public final void setColor(int color) {
		// Drops the alpha byte, e.g. 0x80FF0000 is stored as 0xFF0000.
		this.color = (0x00ffffff & color);
		graphics.setColor(target, this.color);
	}
	
	/**
	 * Get font
	 */
	public final Font getFont() { 
		return font; 
	}

	/**
	 * Set font; fonts other than bitmap fonts are passed to the platform graphics
	 */ 
	public final void setFont(Font font) { 
		this.font = font;
		// Bitmap fonts draw their own characters, so the native font is left unchanged for them.
		if(!(font instanceof BitmapFont)) {
		        graphics.setFont(target, font.getNativeFont());
		}
	}
	
	/**
	 * Get the clip's x minus the x offset
	 */
	public final int getClipX()
	{
		// Example: a clip at x 240 with offsetX 10 gives 230, which setClip turns back into 240.
		return graphics.getClipX(target) - offsetX;
	}
	
	/**
	 * Get the clip's y minus the y offset
	 */
	public final int getClipY()
	{
		return graphics.getClipY(target) - offsetY;
	}
	
	public final int getClipWidth() {
		return graphics.getClipWidth(target);
	}
	
	/**
	 * Returns the platform clip value as is, without removing the translation.
	 */
	public final int getClipHeight() {
		return graphics.getClipHeight(target);
	}
	
	/**
	 * Set the current clip to the rectangle specified by the given coordinates
	 */
	public final void setClip(int left, int top, int width, int height) {
		// Clip coordinates are shifted by the translation; width and height are not.
		graphics.setClip(target, offsetX+left, offsetY+top, width, height);
	}

	// Clip kept by pushClip/popClip, in surface coordinates; null until first used
	private int[] clip;
	private int[] clipStack = new int[0];

	/**
	 * Intersects the clip with the rectangle until the matching popClip
	 */
	public final void pushClip(int left, int top, int width, int height) {
		if(clip == null) {
			// the platform clip as the adapter reports it: x, y, width, height
			clip = new int[] {graphics.getClipX(target), graphics.getClipY(target), graphics.getClipWidth(target), graphics.getClipHeight(target)};
		}
		int[] saved = new int[clipStack.length + 4];
		System.arraycopy(clipStack, 0, saved, 0, clipStack.length);
		System.arraycopy(clip, 0, saved, clipStack.length, 4);
		clipStack = saved;
		int x1 = Math.max(clip[0], offsetX + left);
		int y1 = Math.max(clip[1], offsetY + top);
		int x2 = Math.min(clip[0] + clip[2], offsetX + left + width);
		int y2 = Math.min(clip[1] + clip[3], offsetY + top + height);
		clip = new int[] {x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1)};
		restoreClip();
	}

	/**
	 * Returns to the clip before the last pushClip
	 */
	public final void popClip() {
		if(clipStack.length < 4) return;
		int n = clipStack.length - 4;
		clip = new int[] {clipStack[n], clipStack[n + 1], clipStack[n + 2], clipStack[n + 3]};
		int[] rest = new int[n];
		System.arraycopy(clipStack, 0, rest, 0, n);
		clipStack = rest;
		restoreClip();
	}

	/**
	 * Sets the platform clip again to the one kept by pushClip (unchanged if none)
	 */
	public final void restoreClip() {
		if(clip != null) {
			graphics.setClip(target, clip[0], clip[1], clip[2], clip[3]);
		}
	}

	/**
	 * Intersects the current clip with the specified rectangle
	 */
	public final void clipRect(int left, int top, int width, int height) {
		graphics.clipRect(target, offsetX+left, offsetY+top, width, height);
	}


	/**
	 * Draw line
	 */
	public final void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(target, offsetX+x1, offsetY+y1, offsetX+x2, offsetY+y2);
	}

	/**
	 * Fill rect
	 */
	public final void fillRect(int left, int top, int width, int height) {
		graphics.fillRect(target, offsetX+left, offsetY+top, width, height);
	}

	/**
	 * Fill rect with a background transparency from 0 (nothing drawn) to 255 (opaque)
	 */
	public final void fillRect(int left, int top, int width, int height, int transparency) {
		if(transparency >= 255) {
			fillRect(left, top, width, height);
		} else {
			// GraphicsAdapter cuts blended fills to the clip
			fillRectAlpha(left, top, width, height, (byte) transparency);
		}
	}

	/**
	 * Tile an image across (vertical false) or down (vertical true) the rectangle, starting
	 * offset pixels into the first tile
	 */
	public final void drawTiled(Image2 image, int offset, int left, int top, int width, int height, boolean vertical) {
		if(image == null || image.getWidth() <= 0 || image.getHeight() <= 0) return;
		int step = vertical ? image.getHeight() : image.getWidth();
		int end = vertical ? height : width;
		for(int p = -(offset % step); p < end; p += step) {
			if(vertical) drawImage(image, left, top + p);
			else drawImage(image, left + p, top);
		}
	}

	/**
	 * Fill the rectangle with the colour at the given transparency, tile the image over it and
	 * draw a frame in the border colour
	 */
	public final void drawTiledAligned(Image2 image, int offset, int left, int top, int width, int height, int transparency, int blendMode, int borderColor) {
		fillRect(left, top, width, height, transparency);
		if(image != null && image.getWidth() > 0 && image.getHeight() > 0) {
			for(int y = top; y < top + height; y += image.getHeight()) {
				drawTiled(image, offset, left, y, width, height, false);
			}
		}
		setColor(borderColor);
		drawRect(left, top, width - 1, height - 1);
	}

	/**
	 * Draw rect
	 */
	public final void drawRect(int left, int top, int width, int height) {
		graphics.drawRect(target, offsetX+left, offsetY+top, width, height);
	}

	/**
	 * Fill round cornered rect
	 */
	public final void fillRoundRect(int left, int top, int width, int height, int arcWidth, int arcHeight) {
		graphics.fillRoundRect(target, offsetX+left, offsetY+top, width, height, arcWidth, arcHeight);
	}
	
	/**
	 * Lighten color by adding value to each component, clamping to 255
	 */
	public final void lighten(int value) {		
		// Example: color 0xF08010 with value 32 gives 0xFFA030, since red 240 + 32 clamps to 255.
		int r = (color) >> 16 & 0xFF;
		int g = (color) >> 8  & 0xFF;
		int b = (color)       & 0xFF;
		setColor(
			((Math.min(255,r+value) << 16) & 0x00FF0000) | 
			((Math.min(255,g+value) << 8) & 0x0000FF00) | 
			(Math.min(255,b+value) & 0x000000FF));
	}
	
	/**
	 * Darken color by subtracting value from each component, clamping to 0
	 */
	public final void darken(int value) {		
		// Example: color 0x202030 with value 32 gives 0x000010, since red and green clamp to 0.
		int r = (color) >> 16 & 0xFF;
		int g = (color) >> 8  & 0xFF;
		int b = (color)       & 0xFF;
		setColor(
			((Math.max(0,r-value) << 16) & 0x00FF0000) | 
			((Math.max(0,g-value) << 8) & 0x0000FF00) | 
			(Math.max(0,b-value) & 0x000000FF));
	}

	/**
	 * Draw round cornered rect
	 */
	public final void drawRoundRect(int left, int top, int width, int height, int arcWidth, int arcHeight) {
		graphics.drawRoundRect(target, offsetX+left, offsetY+top, width, height, arcWidth, arcHeight);
	}

	/**
	 * Fill a full 360 degree arc; the angle arguments are not used
	 */
	public final void fillOval(int left, int top, int arcWidth, int arcHeight, int startAngle, int arcAngle) {
		graphics.fillArc(target, offsetX+left, offsetY+top, arcWidth, arcHeight, 0, 360);
	}
	
	/**
	 * Draw a String, using the bitmap font when one is set
	 */
	public final void drawString(String string, int x, int y) {
		if(!(font instanceof BitmapFont)) {
			graphics.drawString(target, string, x+offsetX, y+offsetY);
			
		} else {			
			// The bitmap font gets untranslated x and y along with this context, while the native
			// path adds the offsets here.
			char[] chars = string.toCharArray();
			font.drawChars(this,chars,0,chars.length,x,y);
		}		
	}	
	
	/**
	 * Draw an image
	 */
	public final void drawImage(Image2 image, int x, int y) {
		// The image draws itself through this context onto the target.
		image.drawTo(this, target,x,y);
	}
	
	/**
	 * Draw a platform image, with an anchor when one is given
	 */
	final void drawNativeImage(Object image, int x, int y, int anchor) {
		// An anchor of 0 selects the plain drawImage call.
		if(anchor != 0) {
			graphics.drawImageAnchored(target, image, x+offsetX, y+offsetY, anchor);
		} else {
			graphics.drawImage(target, image, x+offsetX, y+offsetY);
		}
	}


	/**
	 * Fill triangle
	 */
	public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		graphics.fillTriangle(target, offsetX+x1, offsetY+y1, offsetX+x2, offsetY+y2, offsetX+x3, offsetY+y3);
	}

	/**
	 * Draw rgb array into drawing surface; the offset argument is not used
	 */
	final void drawRGB(int[] rgbData, int offset, int x, int y, int width, int height, boolean processAlpha) {
		graphics.drawRGB(target, rgbData, 0, x+offsetX, y+offsetY, width, height, processAlpha);
	}
	
	/**
	 * Copy a region; only the destination is translated
	 */
	public final void copyArea(int sx, int sy, int x, int y, int width, int height) {
		graphics.copyArea(target, sx, sy, x+offsetX, y+offsetY, width, height);
	}

	/**
	 * Copy a region with three float parameters; only the destination is translated
	 */
	public final void copyAreaTransformed(int sx, int sy, int x, int y, int width, int height, float scaled, float rotated, float scaleX2) {
		this.graphics.copyAreaTransformed(target, sx, sy, x+offsetX, y+offsetY, width, height, scaled, rotated, scaleX2);
	}

	/**
	 * Copy a region with a flag; only the destination is translated
	 */
	public final void copyAreaFlipped(int x1, int y1, int x2, int y2, int width, int height, boolean flip) {
		graphics.copyAreaFlipped(target, x1,y1,x2+offsetX,y2+offsetY,width,height,flip);
	}
	
	/**
	 * Fill rectangle with alpha value
	 */
	public final void fillRectAlpha(int left, final int top, int width, int height, byte transparency) {
		// A transparency of 0 draws nothing and leaves alpha unchanged.
		if(transparency==0) return;
		
		// The previous alpha is saved and restored so later fills are not affected.
		int alpha = graphics.getAlpha();
		// Masking maps negative bytes to 128 to 255, e.g. (byte) -1 becomes 255.
		graphics.setAlpha(transparency & 0xFF);						
		graphics.fillRect(target, left+offsetX, top+offsetY, width, height);
		graphics.setAlpha(alpha);
	}

	public final void setAlpha(int r) {
		graphics.setAlpha(r);
	}

}
