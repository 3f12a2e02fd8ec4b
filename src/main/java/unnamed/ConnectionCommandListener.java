package unnamed;

public class ConnectionCommandListener {
}
