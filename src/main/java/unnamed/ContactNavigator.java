package unnamed;

public interface ContactNavigator {
}
