package unnamed;

public class ClearFlagAction {
}
