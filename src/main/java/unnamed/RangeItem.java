/*
 * Scrolling label for a text of the form "high,low". It splits the text at the first comma and
 * paints the high part in red, a white " | " separator, then the low part in blue, all shifted by
 * the scroll offset.
 */
package unnamed;

final class RangeItem extends TextLabel {

	public RangeItem(LocationListScreen t, String text) {
		setText(text + " | ");

		// The text must contain a comma: with none, indexOf returns -1 and substring throws.
		int cindex = text.indexOf(",");
		high = text.substring(0, cindex);
		low = text.substring(cindex + 1, text.length());
		setAnimationEnabled(true);
	}

        public final void setText(String text) {
                super.setText(new StringBuffer().append(text).append(" | ").toString());
		int cindex;
		// Text without a comma still updates the label, but the previous high and low parts are
		// kept.
		if((cindex = text.indexOf(",")) < 0) {
			return;
		}
		high = text.substring(0, cindex);
		low = text.substring(cindex + 1, text.length());
	}

	public final void paint(GraphicsContext graphics) {
		int x = getX() + getStyle().getPadding(1);
		int y = getY() + getStyle().getPadding(0);

		int width     = getWidth() - getStyle().getPadding(3) - getStyle().getPadding(1);

                CellStyle style  = getStyle();

                String line = getText();

                graphics.setClip(x, graphics.getClipY(), width, graphics.getClipHeight());

                // Restarts the scroll once the text has moved fully off the left edge. Example:
                // offset -130 with a text width of 120 gives -10, below 0, so restartScroll(width)
                // is called.
                if(getScrollOffset() + style.getFont().stringWidth(line) < 0) {
			restartScroll(width);
		}

		int rowY = y;
		int rowX = x;
		TextLabel label = this;
                GraphicsContext context = graphics;
		RangeItem range = this;
		context.setColor(0xff0000);
		context.setFont(Font.create(64, 1, 8));
		context.drawString(range.high, label.getScrollOffset() + rowX, rowY);
		// Each part starts where the previous one ended, measured with the font just set on the
		// context.
		int sepX = rowX + label.getScrollOffset() + context.getFont().charsWidth(range.high.toCharArray(), 0, range.high.length());
		context.setColor(0xffffff);
		context.drawString(" | ", sepX, rowY);
		int lowX = sepX + context.getFont().charsWidth(" | ".toCharArray(), 0, " | ".length());
		context.setColor(0x0000ff);
		context.drawString(range.low, lowX, rowY);
	}

	private String high = "H";
	private String low = "L";

}
