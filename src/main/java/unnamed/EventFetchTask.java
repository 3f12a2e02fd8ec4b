/*
 * Background job that asks the server for events of one month and year, sent with the cached
 * status. It acts on the reply's kind. Kind 10 returns to the events main screen only when the
 * cache is loaded. Kind 0 or less shows the payload as an error. Kind 2 refreshes, stores and
 * lists the events. Kind 5 shows a note and returns.
 */
package unnamed;

final class EventFetchTask implements Runnable {
	private final int index;
	private final int month;
	private final int year;
	private final int suffix;
	private final EventsScreen screen;
	EventFetchTask(EventsScreen screen, int index, int month, int year, int suffix) {
		this.screen = screen;
		this.index = index;
		this.month = month;
		this.year = year;
		this.suffix = suffix;
	}

	@Override
	public final void run() {
		final HttpRequest request = RequestFactory.getInstance().getEventRequest(index, month, year, EventsScreen.getEventCache(screen).status);
		try {
			final byte[] bytes = NetworkClient.getInstance().send(request);
			final BinaryPayload payload;
			// A false result from handleServerCode ends the job with no further screen change.
			if(!GameBase.handleServerCode((payload = new BinaryPayload(bytes)).kind, payload.payload)) return;
			if(payload.kind == 10) {
				if(!EventsScreen.isCacheLoaded(screen)) return;
				Dialog.confirm("note", "setof", "ok", null);
				GameBase.showScreenWithKey(EventsScreen.getMainScreen(screen), GameBase.eventsKey);
			}
			else if(payload.kind <= 0) Dialog.show("error", new String(payload.payload), 4, null, "ok", null);
			else if(payload.kind == 2) {
				// The reply replaces the cached events, which are stored under "RMSEvents" plus
				// the suffix at record index, then listed.
				EventsScreen.getEventCache(screen).readFromBytes(payload.payload);
				RecordCache.getInstance().storeRecord("RMSEvents" + suffix, null, EventsScreen.getEventCache(screen), true, index);
				GameBase.showScreenWithKey(EventsScreen.buildListScreenFor(screen, EventsScreen.getEventCache(screen)), GameBase.eventsKey);
			}
			else if(payload.kind == 5) {
				Dialog.show("note", new String(payload.payload), 1, null, "ok", null);
				GameBase.showScreenWithKey(EventsScreen.getMainScreen(screen), GameBase.eventsKey);
			}
		}
		catch(final Exception ex) {
			// Any failure, network or parsing, ends in one error dialog carrying the exception
			// message.
			Dialog.show("error", "cnssms " + ex.getMessage(), 3, null, "ok", null);
		}
	}
}
