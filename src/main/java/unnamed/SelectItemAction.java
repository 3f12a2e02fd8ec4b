package unnamed;

public class SelectItemAction {
}
