/*
 * Image that keeps only its encoded bytes and decodes them on demand through getImage. Every
 * drawing, frame, region and pixel call is passed to the decoded image. Width and height are read
 * once and kept, so after the first call size queries need no decoding.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class LazyImage extends Image2 {
    /**
     * Encoded image bytes, held for the object's life because the decoded copy may be rebuilt at
     * any time.
     */
    private byte[] data;
    /**
     * -1 means not yet read; getWidth and getHeight store the real value on first call.
     */
    private int width = -1;
    private int height = -1;
    private boolean checked = false;
    private boolean alpha = false;
    private WeakReference cache;

    private LazyImage(final byte[] dat) {
        super(null);
        this.data = dat;
    }

    public static LazyImage of(final byte[] array) {
        return new LazyImage(array);
    }

    // the decoded image is only weakly held and decoded again once collected
    private Image2 getImage() {
        Image2 ref;
        if (this.cache != null && (ref = (Image2) this.cache.get()) != null) {
            return ref;
        }
        // Decodes the whole byte array, so an empty or corrupt array fails here, on first use, not
        // in of().
        final Image2 image = Image2.createImage(this.data, 0, this.data.length);
        this.cache = new WeakReference(image);
        return image;
    }

    @Override
    public final Image2 getFrame(final int n) {
        return this.getImage().getFrame(n);
    }

    @Override
    public final Image2 getFrame(final byte b) {
        return this.getImage().getFrame(b);
    }

    public final GraphicsContext getParentNull() {
        return null;
    }

    @Override
    public final int getWidth() {
        if (this.width > -1) {
            return this.width;
        }
        this.width = this.getImage().getWidth();
        return this.width;
    }

    @Override
    public final int getHeight() {
        if (this.height > -1) {
            return this.height;
        }
        this.height = this.getImage().getHeight();
        return this.height;
    }

    @Override
    protected final void drawImage(final GraphicsContext graphicsContext, final Object o, final int n, final int n2) {
        this.getImage().drawImage(graphicsContext, o, n, n2);
    }

    @Override
    final void getRGB(final int[] array, final int n, final int n2, final int n3, final int n4, final int n5) {
        this.getImage().getRGB(array, n, n2, n3, n4, n5);
    }

    @Override
    public final Image2 getRow(final int n) {
        return this.getImage().getRow(n);
    }

    @Override
    public final Image2 getColumn(final int n) {
        return this.getImage().getColumn(n);
    }

    @Override
    public final Image2 getRegion(final int n, final int n2) {
        return this.getImage().getRegion(n, n2);
    }

    @Override
    public final void setClip(final int n, final int n2) {
        this.getImage().setClip(n, n2);
    }

    @Override
    public final boolean isMutable() {
        // Always reports immutable, since changes made to a decoded copy would be lost when it is
        // collected and decoded again.
        return false;
    }

    @Override
    public final boolean hasAlpha() {
        this.alpha = this.getImage().hasAlpha();
        return this.alpha;
    }
}
