/*
 * A wait screen that builds and shows the Events calendar when its sendMessage runs.
 */
package unnamed;

final class EventsLoadTask extends AdScreen {
	private final EventsScreen screen;
	EventsLoadTask(EventsScreen screen, String title) {
		super(title);
		this.screen = screen;
	}

	@Override
	public final void sendMessage() {
		EventsScreen.seedEvents(screen);
		// Building the calendar sets cacheLoaded, so a later kind-10 reply returns to it.
		EventsScreen.initMainScreen(screen);
	}
}
