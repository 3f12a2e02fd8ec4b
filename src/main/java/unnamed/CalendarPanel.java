package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * The events' calendar: a month box and a year box above the MonthView grid. It makes the grid's
 * cells, keeps the timestamps of the shown month's days (by cell index), hands the boxes' changes
 * to the grid, keeps the date last selected there and hands a chosen day to the events screen.
 */
final class CalendarPanel extends Panel implements ActionHandler {
    private static final String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    private final ChoiceBox monthBox;
    private final ChoiceBox yearBox;
    private final long[] dayCells = new long[42];
    private final EventDispatcher viewListeners = new EventDispatcher();
    private final MonthView monthView;
    private final EventsScreen owner;

    /**
     * The years offered run from ten before the given date's year to ten after it.
     */
    CalendarPanel(EventsScreen owner, long date) {
        super(new LinearLayout(LinearLayout.Y_AXIS));
        this.owner = owner;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        int year = calendar.get(Calendar.YEAR);
        String[] years = new String[21];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(year - 10 + i);
        }
        this.monthBox = new ChoiceBox(MONTH_NAMES);
        this.yearBox = new ChoiceBox(years);
        this.monthView = new MonthView(this, date);
        this.monthBox.addSelectionListener(this.monthView);
        this.yearBox.addSelectionListener(this.monthView);
        // The day cells follow the day names in the grid.
        for (int i = DAY_NAMES.length; i < this.monthView.getCount(); i++) {
            this.monthView.getChild(i).addActionListener(this);
        }
        Panel boxes = new Panel(new BoxLayout(CellStyle.CENTER));
        boxes.add(this.monthBox);
        boxes.add(this.yearBox);
        add(boxes);
        add(this.monthView);
    }

    /**
     * A day cell was chosen (cells of other months are inactive): its day goes to the events
     * screen.
     */
    public final void actionPerformed(ActionEvent evt) {
        int cell = this.monthView.indexOf((Component) evt.getSource()) - DAY_NAMES.length;
        EventsScreen.openDay(this.owner, this.dayCells[cell]);
    }

    /**
     * Told when the grid's selected date changes; the calendar keeps no date of its own.
     */
    final void syncFromModel() {
    }

    static String[] getDayNames() {
        return DAY_NAMES;
    }

    /**
     * The label of the day name in column i of the grid's first row.
     */
    static Component createTitleCell(int i) {
        TextLabel label = new TextLabel(DAY_NAMES[i]);
        label.setName("CalendarTitle");
        label.setAlignment(CellStyle.CENTER);
        return label;
    }

    /**
     * A day cell of the grid.
     */
    static Button createDayCell() {
        Button cell = new Button("");
        cell.setName("CalendarDay");
        cell.setAlignment(CellStyle.CENTER);
        return cell;
    }

    static ChoiceBox getYearBox(CalendarPanel panel) {
        return panel.yearBox;
    }

    static ChoiceBox getMonthBox(CalendarPanel panel) {
        return panel.monthBox;
    }

    static long[] getDayCells(CalendarPanel panel) {
        return panel.dayCells;
    }

    static EventDispatcher getViewListeners(CalendarPanel panel) {
        return panel.viewListeners;
    }
}
