package unnamed;

public class ListSelectionPanel {
}
