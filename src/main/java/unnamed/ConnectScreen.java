package unnamed;

public class ConnectScreen {
}
