package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The toolkit's image: an lcdui Image drawn through GraphicsContext.
 */
public class Image2 {
    private final Image image;

    protected Image2(Object image) {
        this.image = (Image) image;
    }

    /** Decodes encoded image bytes (PNG); throws IllegalArgumentException on bad data. */
    public static Image2 createImage(byte[] data, int offset, int length) {
        return new Image2(Image.createImage(data, offset, length));
    }

    /** Decodes encoded image bytes; data that does not decode gives a blank 50x74 placeholder. */
    public static Image2 fromBytes(byte[] data, int offset, int length) {
        try {
            return createImage(data, offset, length);
        } catch (RuntimeException e) {
            return placeholder(50, 74, 0xffffff);
        }
    }

    /** A blank mutable image of one colour. */
    public static Image2 placeholder(int width, int height, int color) {
        Image img = Image.createImage(Math.max(1, width), Math.max(1, height));
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return new Image2(img);
    }

    /** A still image has one frame, itself. */
    public Image2 getFrame(int n) {
        return this;
    }

    public Image2 getFrame(byte n) {
        return this;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** Draws through the context onto target at (x, y) relative to its translation. */
    public final void drawTo(GraphicsContext g, Object target, int x, int y) {
        drawImage(g, target, x, y);
    }

    protected void drawImage(GraphicsContext g, Object target, int x, int y) {
        g.drawNativeImage(image, x, y, 0);
    }

    void getRGB(int[] rgb, int offset, int x, int y, int width, int height) {
        image.getRGB(rgb, offset, width, x, y, width, height);
    }

    /** The top rows of the image, height h. */
    public Image2 getRow(int h) {
        return getRegion(getWidth(), h);
    }

    /** The left columns of the image, width w. */
    public Image2 getColumn(int w) {
        return getRegion(w, getHeight());
    }

    /** A copy cut to w x h from the top left corner. */
    public Image2 getRegion(int w, int h) {
        w = Math.max(1, Math.min(w, image.getWidth()));
        h = Math.max(1, Math.min(h, image.getHeight()));
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        return new Image2(Image.createRGBImage(rgb, w, h, true));
    }

    /** Has no effect (nothing calls it; LazyImage passes it on). */
    public void setClip(int w, int h) {
    }

    public boolean isMutable() {
        return image.isMutable();
    }

    public boolean hasAlpha() {
        int w = image.getWidth(), h = image.getHeight();
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            image.getRGB(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) != 0xff) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy scaled to width x height (nearest pixel). */
    public Image2 scaled(int width, int height) {
        int w = image.getWidth(), h = image.getHeight();
        if (width <= 0 || height <= 0 || (width == w && height == h)) {
            return this;
        }
        int[] src = new int[w * h];
        image.getRGB(src, 0, w, 0, 0, w, h);
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sy = y * h / height;
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[sy * w + x * w / width];
            }
        }
        return new Image2(Image.createRGBImage(dst, width, height, true));
    }
}
