package unnamed;

final class SmsSendTask2 implements Runnable {
	private final int index;
	private final int from;
	private final int to;
	private final int suffix;
	private final EventsScreen screen;
	SmsSendTask2(EventsScreen screen, int index, int from, int to, int suffix) {
		this.screen = screen;
		this.index = index;
		this.from = from;
		this.to = to;
		this.suffix = suffix;
	}

	@Override
	public final void run() {
		final HttpRequest request = RequestFactory.getInstance().getEventRequest(index, from, to, EventsScreen.getEventCache(screen).status);
		try {
			final byte[] bytes = NetworkClient.getInstance().send(request);
			final BinaryPayload payload;
			// When handleServerCode returns false, all further handling stops.
			if(!GameBase.handleServerCode((payload = new BinaryPayload(bytes)).kind, payload.payload)) return;
			// Kind 10 acts only if the cache is loaded. Kind ≤ 0 shows the payload as an error.
			// Kind 2 stores events under "RMSEvents" + suffix at index, then lists them. Kind 5
			// shows a note.
			if(payload.kind == 10) {
				if(!EventsScreen.isCacheLoaded(screen)) return;
				Dialog.confirm("note", "setof", "ok", null);
				GameBase.showScreenWithKey(EventsScreen.getMainScreen(screen), GameBase.eventsKey);
			}
			else if(payload.kind <= 0) Dialog.show("error", new String(payload.payload), 4, null, "ok", null);
			else if(payload.kind == 2) {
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
			// Any failure while sending or parsing ends in an error dialog with the exception
			// message.
			Dialog.show("error", "cnssms " + ex.getMessage(), 3, null, "ok", null);
		}
	}
}
