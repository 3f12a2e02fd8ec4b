package unnamed;

public class EventsScreen {
}
