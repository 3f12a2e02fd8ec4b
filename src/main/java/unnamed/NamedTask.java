package unnamed;

final class NamedTask extends AdScreen {
	private final EventsScreen screen;
	NamedTask(EventsScreen screen, String title) {
		super(title);
		this.screen = screen;
	}

	@Override
	public final void sendMessage() {
		EventsScreen.seedEvents(screen);
		EventsScreen.initMainScreen(screen);
	}
}
