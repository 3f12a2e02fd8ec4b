package unnamed;

public interface NamedScreen {
}
