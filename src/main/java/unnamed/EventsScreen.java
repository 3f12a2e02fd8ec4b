package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Events (main menu entry 4): a month calendar; a day picked on it shows that day's events, one of
 * them opens with its details and its number to call. A day's events (a DayEvents) are kept in
 * the record store "RMSEvents<year><month>" at the day's record id and shown from there without
 * asking the server again.
 */
public final class EventsScreen extends GameBase implements ActionHandler {
    private DayEvents eventCache = new DayEvents();
    /**
     * True once the cache is seeded and the calendar built: a "service off" reply then goes back
     * to the calendar.
     */
    private boolean cacheLoaded = false;
    private Screen mainScreen;
    private Screen listScreen;
    /**
     * 1 is the calendar, 2 a day's list and 3 an event's details.
     */
    private byte state = 1;
    private final Hashtable eventButtons = new Hashtable();

    /**
     * Shows the wait screen, which builds the calendar.
     */
    public final void start() {
        showScreenWithKey(new EventsLoadTask(this, "wsrq"), eventsKey);
    }

    /**
     * Nothing to take in beforehand: showDay reads a day's stored events when the day is opened.
     */
    static void seedEvents(EventsScreen screen) {
    }

    /**
     * Builds and shows the calendar, on today.
     */
    static void initMainScreen(EventsScreen screen) {
        Screen main = new AnimatedChatScreen("Events");
        main.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        main.add(new CalendarPanel(screen, System.currentTimeMillis()));
        main.addCommand(backCommand());
        main.setBackCommand(backCommand());
        main.setCommandListener(screen);
        screen.mainScreen = main;
        screen.cacheLoaded = true;
        screen.state = 1;
        showScreenWithKey(main, eventsKey);
    }

    /**
     * Reads the stored events of a day into the event cache; true when that day was stored.
     * Asking for a day past the store's records fails and leaves a fresh record, and a smaller id
     * may hold a copy of another day (storeRecord pads with copies), so the date is compared.
     */
    private boolean readStoredDay(int day, int month, int year) {
        DayEvents stored = new DayEvents();
        RecordCache.getInstance().readRecord("RMSEvents" + (year * 100 + month), null, stored, false, day);
        boolean found = stored.day == day && stored.month == month && stored.year == year;
        if (!found) {
            stored = new DayEvents();
            stored.day = day;
            stored.month = month;
            stored.year = year;
        }
        this.eventCache = stored;
        return found;
    }

    /**
     * Shows a day's stored events, or asks the server for them.
     */
    static void openDay(EventsScreen screen, long date) {
        screen.showDay(date);
    }

    private void showDay(long date) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(date));
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        if (readStoredDay(day, month, year)) {
            showScreenWithKey(buildListScreenFor(this, this.eventCache), eventsKey);
        } else {
            new Thread(new EventFetchTask(this, day, month, year, year * 100 + month)).start();
        }
    }

    public final void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source instanceof Option) {
            if (((Option) source).getId() != 2) {
                return;
            }
            if (this.state == 3) {
                this.state = 2;
                showScreenWithKey(this.listScreen, eventsKey);
            } else if (this.state == 2) {
                this.state = 1;
                showScreenWithKey(this.mainScreen, eventsKey);
            } else {
                showHome();
            }
            return;
        }
        if (this.eventButtons.containsKey(source)) {
            showEvent((PlaceItem) this.eventButtons.get(source));
        }
    }

    /**
     * An event's details, with its number as a button that calls it.
     */
    private void showEvent(PlaceItem item) {
        Screen screen = new AnimatedChatScreen(item.name);
        screen.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        screen.add(new TextLabel(item.info));
        screen.add(createTitled("Place:", new TextLabel(item.location)));
        screen.add(createTitled("Time:", new TextLabel(item.time)));
        screen.add(createTitled("Price:", new TextLabel(item.amount)));
        screen.add(createTitled("Category:", new TextLabel(item.category)));
        if (item.recommended) {
            screen.add(new TextLabel("(R)"));
        }
        screen.add(createTitled("Tel:", new DialButton(item.tel)));
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        screen.setCommandListener(this);
        this.state = 3;
        showScreenWithKey(screen, eventsKey);
    }

    static DayEvents getEventCache(EventsScreen screen) {
        return screen.eventCache;
    }

    static boolean isCacheLoaded(EventsScreen screen) {
        return screen.cacheLoaded;
    }

    static Screen getMainScreen(EventsScreen screen) {
        return screen.mainScreen;
    }

    /**
     * A day's list: each event's name as a button that opens it, then its other rows and its
     * category.
     */
    static Screen buildListScreenFor(EventsScreen screen, DayEvents record) {
        Screen list = new AnimatedChatScreen(formatTwoDigits(record.day) + "/" + formatTwoDigits(record.month) + "/" + record.year);
        list.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        screen.eventButtons.clear();
        for (int i = 0; i < record.entries.size(); i++) {
            PlaceItem entry = (PlaceItem) record.entries.elementAt(i);
            Button nameButton = new Button(entry.getText(0));
            nameButton.setActionHandler(screen);
            screen.eventButtons.put(nameButton, entry);
            list.add(nameButton);
            for (int row = 1; row < entry.getCount(); row++) {
                list.add(new TextLabel(entry.getText(row)));
            }
            list.add(new TextLabel(entry.getCategory()));
        }
        list.addCommand(backCommand());
        list.setBackCommand(backCommand());
        list.setCommandListener(screen);
        screen.listScreen = list;
        screen.state = 2;
        return list;
    }
}
