package unnamed;

/**
 * A main menu entry. Pressed, it runs execute when its module's resource is at hand (in the jar
 * or downloaded); otherwise a StoreTask downloads the resource first, and a download already
 * running for the same name is shown again instead of a second one.
 */
abstract class PendingAction implements ActionHandler {

    private final String name;

    PendingAction(MainMenu menu, String name) {
        this.name = name;
    }

    static String getName(PendingAction action) {
        return action.name;
    }

    public abstract void execute();

    public void actionPerformed(ActionEvent evt) {
        Screen running = (Screen) GameBase.resourceCache.get(name);
        if (running != null) {
            GameBase.showScreen(running);
        } else if (GameBase.loadResource(name) != null) {
            execute();
        } else {
            GameBase.showScreen(new StoreTask(this, "wsrq"));
        }
    }
}
