package unnamed;

/**
 * Receives the actions of buttons, lists and commands, and the screens' pointer and key events.
 */
public interface ActionHandler {
    public void actionPerformed(ActionEvent evt);
}
