package unnamed;

/**
 * Asks the server for the movie catalogue newer than the one held, stores the reply in
 * "RMSMovies" and shows the list. When the stored catalogue is already on screen (not a network
 * load) the list is not rebuilt under the user, and a failed request says nothing.
 */
final class CatalogFetchTask implements Runnable {

    private final MovieBrowserScreen screen;

    CatalogFetchTask(MovieBrowserScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MovieCatalog catalog = MovieBrowserScreen.getCatalog(this.screen);

        try {
            BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getMovieRequest(catalog.version)));

            if (!GameBase.handleServerCode(reply.kind, reply.payload)) {
                return;
            }

            if (reply.kind == 2) {
                catalog.readFromBytes(reply.payload);
                RecordCache.getInstance().storeRecordIndex("RMSMovies", null, catalog, true);

                if (MovieBrowserScreen.isNetworkLoad(this.screen)) {
                    this.screen.showTheaters();
                }
            } else if (reply.kind <= 0) {
                Dialog.show("error", new String(reply.payload), 4, null, "ok", null);
            }
        } catch (Exception e) {
            if (MovieBrowserScreen.isNetworkLoad(this.screen)) {
                Dialog.show("error", "cnssms", 4, null, "ok", null);
                GameBase.showHome();
            }
        }
    }
}
