package unnamed;

public class WsrqScreen {
}
