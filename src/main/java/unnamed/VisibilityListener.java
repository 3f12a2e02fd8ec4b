package unnamed;

/**
 * Told when a component gains the focus (onShow) and loses it (onHide); see
 * Component.addFocusListener.
 */
public interface VisibilityListener {
    public void onShow(Component component);

    public void onHide(Component component);
}
