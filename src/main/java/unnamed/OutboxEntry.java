package unnamed;

public class OutboxEntry {
}
