package unnamed;

/**
 * Integer animation value worked out from the time since start(): linear, eased or inertial, and
 * never carried past the target. Callers build one through a factory, call start(), then poll
 * currentValue and isFinished each frame. current keeps the last value, which isFinished also
 * checks against the target.
 */
public final class Tween {
    private int mode;
    private int from;
    private int to;
    private int current;
    private int duration;
    private long startTime;
    private float deceleration;
    private float velocity;

    public static Tween ofLinear(final int from, final int to, final int duration) {
        final Tween tween;
        (tween = new Tween(from, to, duration)).mode = 0;
        return tween;
    }

    public static Tween ofSmooth(final int from, final int to, final int duration) {
        final Tween tween;
        (tween = new Tween(from, to, duration)).mode = 1;
        return tween;
    }

    public static Tween ofInertial(final int from, final int to, final float velocity, final float deceleration) {
        final Tween tween;
        (tween = new Tween(from, velocity, deceleration)).to = to;
        tween.mode = 2;
        return tween;
    }

    private Tween(final int from, final int to, final int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.current = from;
    }

    private Tween(final int from, final float velocity, final float deceleration) {
        this.from = from;
        this.velocity = velocity;
        this.deceleration = deceleration;
        // Time in ms until the velocity falls to zero; for example velocity 0.5 and deceleration
        // 0.001 give 500.
        this.duration = (int) (Math.abs(velocity) / deceleration);
        this.current = from;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    public final boolean isFinished() {
        // Finished once the duration has passed or the value has reached the target. Before
        // start(), startTime is 0, so it already reports finished.
        return System.currentTimeMillis() > this.startTime + this.duration || this.to == this.current;
    }

    public final int currentValue() {
        switch (this.mode) {
            case 0:
            default: {
                if (this.isFinished()) {
                    this.current = this.to;
                }
                else {
                    final float interval = this.duration;
                    final float elapsed = (float)(((int) (System.currentTimeMillis() - this.startTime)));
                    // Straight line over time: 0 to 100 over 1000 ms gives 25 at 250 ms. The next
                    // line keeps the value from passing the target.
                    final int value = (int) (this.from + elapsed / interval * (this.to - this.from));
                    this.current = ((this.to < this.from) ? Math.max(this.to, value) : Math.min(this.to, value));
                    break;
                }
                break;
            }
            case 1: {
                if (this.isFinished()) {
                    this.current = this.to;
                    break;
                }
                final float interval = (long) this.duration;
                final float time = Math.min((long) ((int) (System.currentTimeMillis() - this.startTime)), interval);
                final int span = Math.abs(this.to - this.from);
                final float deceleratingInterval = interval / 2.0f;
                // Chosen so the first half, speeding up, covers half the span. For 0 to 100 over
                // 1000 ms it is 0.0004, giving 12 at 250 ms, 50 at 500 and 87 at 750.
                final float deceleration = span / (deceleratingInterval * deceleratingInterval);
                int changing;
                if (this.from < this.to) {
                    if (time > deceleratingInterval) {
                        changing = (int) (deceleration * (-deceleratingInterval * deceleratingInterval + deceleratingInterval * 2.0f * time - time * time / 2.0f));
                    }
                    else changing = (int) (deceleration * time * time / 2.0f);
                    this.current = this.from + changing;
                    break;
                }
                // When descending, the rise curve runs on the time left and is measured from the
                // target. For 300 to 200 at 750 ms the 250 ms left give 12, so the value is 212.
                if (interval - time > deceleratingInterval) {
                    changing = (int) (deceleration * (-deceleratingInterval * deceleratingInterval + deceleratingInterval * 2.0f * (interval - time) - (interval - time) * (interval - time) / 2.0f));
                }
                else changing = (int) (deceleration * (interval - time) * (interval - time) / 2.0f);
                this.current = this.to + changing;
                break;
            }
            case 2: {
                final int fromStart;
                final int travel = (fromStart = (int) (System.currentTimeMillis() - this.startTime));
                // Distance under constant deceleration, |v|t − dt²/2; v 0.5 and d 0.001 give 125
                // at 500 ms. The velocity's sign sets the direction, and the result is then held
                // at the target.
                final float deceleratingTravel = Math.abs(this.velocity) * fromStart - this.deceleration * (fromStart * (float) fromStart / 2.0f);
                final int signedTravel = (this.velocity < 0.0f) ? ((int) (-deceleratingTravel)) : ((int) deceleratingTravel);
                final int offset = signedTravel + this.from;
                this.current = ((this.to > this.from) ? Math.min(offset, this.to) : Math.max(offset, this.to));
                break;
            }
        }
        return this.current;
    }
}
