package unnamed;

public class LoadItemAction {
}
