package unnamed;

public class Dialog extends Screen {
}
