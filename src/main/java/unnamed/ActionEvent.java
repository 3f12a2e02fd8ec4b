package unnamed;

/**
 * An action: its source (a component, or the Option of a command), the command when it is one,
 * and the horizontal pointer position for pointer events.
 */
public class ActionEvent {
    private final Object source;
    private int x;
    private boolean consumed;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public ActionEvent(Object source, int x) {
        this.source = source;
        this.x = x;
    }

    public Object getSource() {
        return source;
    }

    /**
     * The command when the source is an Option, else null.
     */
    public Option getCommand() {
        return source instanceof Option ? (Option) source : null;
    }

    /**
     * The horizontal pointer position of a pointer event; the screen's press and gesture listeners
     * compare it between press and drag.
     */
    public int getX() {
        return x;
    }

    /**
     * Stops the event from reaching the listeners after this one.
     */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
