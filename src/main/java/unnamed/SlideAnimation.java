package unnamed;

/**
 * A horizontal slide between two screens. Not reversed, the new screen comes in from the right
 * and pushes the old one out to the left; reversed, the other way round.
 */
public class SlideAnimation {
    private final boolean reverse;
    private final int duration;
    private Tween tween;
    private int width;

    private SlideAnimation(boolean reverse, int duration) {
        this.reverse = reverse;
        this.duration = duration;
    }

    /**
     * type 0 is the horizontal slide (the only one); duration in milliseconds.
     */
    public static SlideAnimation create(int type, boolean reverse, int duration) {
        return new SlideAnimation(reverse, duration);
    }

    /** Starts the slide over a screen of the given width. */
    public void start(int width) {
        this.width = width;
        tween = Tween.ofSmooth(reverse ? -width : width, 0, duration);
        tween.start();
    }

    public boolean isRunning() {
        return tween != null && !tween.isFinished();
    }

    /** Where the new screen's left edge is now (0 when done). */
    public int getOffset() {
        return isRunning() ? tween.currentValue() : 0;
    }

    /** Where the old screen's left edge is now. */
    public int getOldOffset() {
        return getOffset() + (reverse ? width : -width);
    }
}
