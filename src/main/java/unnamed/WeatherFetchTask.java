/*
 * Runs on its own thread: it requests weather for "beirut" with the stored data version and acts
 * on the reply kind. It ends by hiding the top bar and pushing the location screen, unless
 * handleServerCode returns false, in which case it returns early.
 */
package unnamed;

final class WeatherFetchTask implements Runnable {

    private final LocationListScreen screen;

    WeatherFetchTask(LocationListScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        HttpRequest request = RequestFactory.getInstance().getWeatherRequest("beirut", this.screen.dataSource.version);

        try {
            BinaryPayload response = new BinaryPayload(NetworkClient.getInstance().send(request));
            // A false result returns before the top bar is cleared and before the screen is
            // pushed.
            if(!GameBase.handleServerCode(response.kind, response.payload)) {
                return;
            }

            // Kind 10, and positive kinds other than 2, change nothing. Kind 2 replaces and saves
            // the data, then posts CellUpdater to refill the rows. Kinds zero or below show the payload as error
            // text.
            if(response.kind != 10) {
                if(response.kind > 0) {
                    if(response.kind == 2) {
                        this.screen.dataSource.readFromBytes(response.payload);
                        this.screen.loadLocationNames();
                        RecordCache.getInstance().storeRecordIndex("RMSWeather", (RecordCallback)null, this.screen.dataSource, true);
                        DisplayManager.getInstance().post(new CellUpdater(this));
                    }
                } else {
                    Dialog.showMessage("error", new String(response.payload), 4, (Image2)null, "ok", (Image2)null);
                }
            }
        } catch (Exception e) {
            // A network or parsing failure shows a fixed error key, then still hides the bar and
            // pushes the screen.
            Dialog.showMessage("error", "cnssms", 3, (Image2)null, "ok", (Image2)null);
        }

        this.screen.showTopBar = false;
        GameBase.pushScreen(this.screen.screen);
    }

    /**
     * Lets other classes, such as the posted CellUpdater, reach the screen.
     */
    static LocationListScreen getLocationScreen(WeatherFetchTask task) {
        return task.screen;
    }
}
