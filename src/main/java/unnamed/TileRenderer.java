/*
 * A Painter for tile backgrounds. When a delegate is set, it paints the stored screen. Otherwise
 * it draws from the style of tileSource, either filling with a color, tiling a pattern image, or
 * placing the style's image scaled, tiled or aligned within the given bounds. Scaled images are
 * written back into the style for reuse.
 */
package unnamed;

final class TileRenderer implements Painter {

    private final Component tileSource;
    private Screen screen;
    private Painter delegate;

    /**
     * Without a delegate, painting always follows tileSource's style.
     */
    public TileRenderer(Component tileSource) {
        this.tileSource = tileSource;
    }

    /**
     * screen is not stored here, so setScreen must be called before paint can paint anything in
     * delegate mode.
     */
    public TileRenderer(Component tileSource, Screen screen, Painter delegate) {
        this.tileSource = tileSource;
        this.delegate = delegate;
    }

    public final void setScreen(Screen screen) {
        this.screen = screen;
    }

    public final Screen getScreen() {
        return this.screen;
    }

    /**
     * Whether delegate is null picks the mode; in delegate mode only the stored screen paints, or
     * nothing if none is set.
     */
    public final void paint(GraphicsContext graphics, TileBounds bounds) {
        if(this.delegate != null) {
            if(this.screen != null) {
                this.screen.paint(graphics);
            }
        } else {
            CellStyle style = this.tileSource.getStyle();
            int x = bounds.getX();
            int y = bounds.getY();
            int width = bounds.getSize().getWidth();
            int height = bounds.getSize().getHeight();
            // Empty or negative bounds draw nothing and are never scaled to.
            if(width <= 0 || height <= 0) {
                return;
            }

            Image2 image;
            if((image = style.getImage()) == null) {
                // Without an image, modes 6 and 7 tile the pattern and differ only in the last
                // flag, and mode 8 draws it aligned with opacity, blend mode and border color.
                // Every other mode, including those below 6, fills with the style color at the
                // style opacity.
                if(style.getMode() >= 6) {
                    switch(style.getMode()) {
                        case 6:
                            graphics.drawTiled(style.getPatternImage(), style.getPatternOffset(), x, y, width, height, false);
                            return;
                        case 7:
                            graphics.drawTiled(style.getPatternImage(), style.getPatternOffset(), x, y, width, height, true);
                            return;
                        case 8:
                            graphics.drawTiledAligned(style.getPatternImage(), style.getPatternOffset(), x, y, width, height, style.getOpacity(), style.getBlendMode(), style.getBorderColor());
                            return;
                        default:
                            graphics.setColor(style.getColor());
                            graphics.fillRect(x, y, width, height, style.getOpacity());
                            return;
                    }
                }

                graphics.setColor(style.getColor());
                graphics.fillRect(x, y, width, height, style.getOpacity());
                return;
            }

            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            // 1 scales the image to the bounds, 2 to 4 tile it, 5 places it by alignment
            switch(style.getMode()) {
                case 1:
                    if(imageWidth != width || imageHeight != height) {
                        // The scaled copy replaces the style image, so later paints at the same
                        // size skip scaling: a 20x10 image painted into 40x20 is scaled once.
                        style.setImage(image.scaled(width, height), true);
                    }

                    graphics.drawImage(style.getImage(), x, y);
                    return;
                case 2:
                    // The <= lets copies start at the far edge: width 30 with a 10-wide image
                    // draws at offsets 0, 10, 20 and 30. A zero image width or height would keep
                    // these loops from ending.
                    for(int offsetX = 0; offsetX <= width; offsetX += imageWidth) {
                        for(int offsetY = 0; offsetY <= height; offsetY += imageHeight) {
                            graphics.drawImage(style.getImage(), x + offsetX, y + offsetY);
                        }
                    }

                    return;
                case 3:
                    // A single column at x, stepping down by the image height.
                    for(int offsetY = 0; offsetY <= height; offsetY += imageHeight) {
                        graphics.drawImage(style.getImage(), x, y + offsetY);
                    }

                    return;
                case 4:
                    // A single row at y, stepping right by the image width.
                    for(int offsetX = 0; offsetX <= width; offsetX += imageWidth) {
                        graphics.drawImage(style.getImage(), x + offsetX, y);
                    }

                    return;
                case 5:
                    // Positions are computed from the bounds: -95 puts the image at the top right,
                    // -94 at the bottom right, -93 at the middle left, -92 at the middle right and
                    // -91 at the center. For example, width 100 with a 20-wide image centers it at
                    // x + 40.
                    switch(style.getAlignment()) {
                        case -95:
                            graphics.drawImage(style.getImage(), x + width - imageWidth, y);
                            return;
                        case -94:
                            graphics.drawImage(style.getImage(), x + width - imageWidth, y + (height - imageHeight));
                            return;
                        case -93:
                            graphics.drawImage(style.getImage(), x, y + (height / 2 - imageHeight / 2));
                            return;
                        case -92:
                            graphics.drawImage(style.getImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
                            return;
                        case -91:
                            graphics.drawImage(style.getImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
                            return;
                        default:
                            // Other alignment codes draw nothing.
                            return;
                    }
                // Any other mode draws nothing when the style has an image.
                default:
                    break;
            }
        }
    }
}
