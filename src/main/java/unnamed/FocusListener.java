package unnamed;

/**
 * Told when a component gains the focus (focusGained) and loses it (focusLost); see
 * Component.addFocusListener.
 */
public interface FocusListener {
    public void focusGained(Component component);

    public void focusLost(Component component);
}
