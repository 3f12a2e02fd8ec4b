package unnamed;

public class PushScreenTask {
}
