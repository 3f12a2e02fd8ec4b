package unnamed;

public class StartTimerAction {
}
