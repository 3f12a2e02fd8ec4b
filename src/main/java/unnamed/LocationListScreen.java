package unnamed;

import java.util.Enumeration;
import javax.microedition.lcdui.Canvas;

public final class LocationListScreen extends GameBase implements ActionHandler
{
    WeatherRecord dataSource;
    Localizer localizer;
    boolean showTopBar = true;
    ListCellPanel[] rows;
    int selectedIndex;
    String[] locationNames;
    Screen screen;
    boolean dragArmed;
    int pressX;
    // The weather screen's resource key (theme and strings), as chatKey is the chat's.
    static String weatherKey = "tWeather";

    public LocationListScreen()
    {
        dragArmed = true;
        pressX = 0;
        selectedIndex = 0;
    }

    public final void actionPerformed(ActionEvent event)
    {
        showHome();
    }

    public final void showLocation(int index)
    {
        this.selectedIndex = index;
        // index must be valid in locationNames, so loadLocationNames must have run first.
        screen = new AnimatedChatScreen("<< " + locationNames[index] + " >>");
        // The right and left keys both rotate the location, one with true and one with false.
        screen.setKeyListener(Canvas.RIGHT, new RotateAction(this, true));
        screen.setKeyListener(Canvas.LEFT, new RotateAction(this, false));
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        screen.setCommandListener(this);
        screen.setPressListener(new PressListener(this));
        screen.setReleaseListener(new ClearFlagListener(this));
        screen.setGestureListener(new GestureListener(this));
        screen.setLayout(new LinearLayout(2));
        
        // Add Banner
        AdRecord adRecord = new AdRecord();
        // The ad record uses the key "RMSAds6".
        RecordCache.getInstance().loadFirstRecord("RMSAds"+String.valueOf(6),null, adRecord, true);
        screen.add(new AdBanner(adRecord));

        Forecast group;
        // The selected name must have a Forecast in dataSource.records. Its days become the
        // rows, one per DayForecast.
        DayForecast[] entries = new DayForecast[(group = (Forecast)dataSource.records.get(locationNames[selectedIndex])).days.size()];
        rows = new ListCellPanel[group.days.size()];

        for (int i = 0; i < group.days.size(); ++i)
        {
            entries[i] = (DayForecast)group.days.elementAt(i);
            rows[i] = new ListCellPanel(this, entries[i], localizer);
            screen.add(rows[i]);
        }

        if (showTopBar) {
            centerTitle(screen);
        }

        showScreen(screen);
        // Focus is requested only when there is at least one row.
        if (rows.length > 0) {
            rows[0].requestFocus();
        }
    }

    /** The weather resources of the given name, through GameBase.loadResource. */
    static Localizer localize(String name)
    {
        return loadResource(name);
    }

    public final void loadLocationNames()
    {
        // Names follow the order of records.keys(), so indexes carry no sort order.
        locationNames = new String[dataSource.records.size()];
        Enumeration keys = dataSource.records.keys();

        for(int i = 0; keys.hasMoreElements(); ++i)
        {
            locationNames[i] = (String)keys.nextElement();
            // Set default location to Beirut
            if (locationNames[i].equalsIgnoreCase("beirut")) {
                selectedIndex = i;
            }
        }

    }
}
