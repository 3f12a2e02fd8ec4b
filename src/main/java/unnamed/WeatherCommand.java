/*
 * Menu action that opens the weather screen. It builds a LocationListScreen with a WeatherRecord
 * and the weather theme, loads record 1 of "RMSWeather", or writes it if the store is absent, and
 * shows the selected location. It then starts a WeatherFetchTask on a new thread to update the
 * data.
 */
package unnamed;

final class WeatherCommand extends PendingAction {

    WeatherCommand(MainMenu menu, String name) {
        super(menu, name);
    }

    public final void execute() {
        LocationListScreen screen = new LocationListScreen();
        screen.dataSource = new WeatherRecord();
        AppContext.getInstance().setTheme(LocationListScreen.localize(LocationListScreen.weatherKey).getTheme(LocationListScreen.weatherKey));
        LocationListScreen.currentKey = LocationListScreen.weatherKey;
        screen.localizer = LocationListScreen.localize("weather");
        if(RecordCache.recordStoreExists("RMSWeather")) {
            RecordCache.getInstance().loadFirstRecord("RMSWeather", (RecordCallback)null, screen.dataSource, true);
            int i = 0;
        } else {
            // When the store is absent, the empty WeatherRecord is saved as record 1, creating the
            // store for later loads.
            RecordCache.getInstance().readFirstRecord("RMSWeather", (RecordCallback)null, screen.dataSource);
        }

        screen.loadLocationNames();
        // The top bar stays on while the fetch runs, and WeatherFetchTask turns it off.
        screen.showTopBar = true;
        screen.showLocation(screen.selectedIndex);
        WeatherFetchTask task = new WeatherFetchTask(screen);
        (new Thread(task)).start();
    }
}
