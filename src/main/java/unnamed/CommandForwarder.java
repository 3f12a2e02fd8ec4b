package unnamed;

public class CommandForwarder {
}
