package unnamed;

/**
 * Handler of an image menu cell (GameBase.buildMenu): shows the cell's label as the screen's
 * status, then tells the screen's command listeners with the label's command.
 */
public class LabelHandler implements ActionHandler {
    private final Screen screen;
    private final String label;

    public LabelHandler(Screen screen, String label) {
        this.screen = screen;
        this.label = label;
    }

    public void actionPerformed(ActionEvent evt) {
        GameBase.setStatus(AppContext.getInstance().localize(label));
        screen.fireCommand(new Option(label, GameBase.actionCommandId));
    }
}
