package unnamed;

public class MainMenu {
}
