package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows one month as a grid: a row of day names, then 42 day cells (six weeks of seven days), with
 * each week starting on Sunday.
 */
final class MonthView extends Panel implements ActionHandler {

    /**
     * The date currently shown by this view.
     */
    private long displayDate;

    /**
     * The cells that holds this view.
     */
    private Button[] cells;

    /**
     * The cell style for a cell selected by the user.
     */
    private CellStyle selectedStyle;
    private Button selectedCell;
    private long selectedDate;

    /**
     * The calendar screen owning this month view panel.
     */
    private final CalendarPanel owner;

    /**
     * Creates a new month view.
     *
     * @param owner the owner of this month view
     * @param date the date to show
     */
    public MonthView(CalendarPanel owner, long date) {
        // Seven rows: the title row is added first, followed by six week rows made of the 42
        // cells.
        super(new GridLayout(7, 7));
        this.owner = owner;
        cells = new Button[42];
        // -1 means nothing is selected, so the next grid rebuild selects the displayed date.
        selectedDate = -1;
        setName("MonthView");

        // the style used to highlight the selected day
        selectedStyle = AppContext.getInstance().getComponentStyle("CalendarSelectedDay");

        // add all headers
        for (int i = 0; i < CalendarPanel.getDayNames().length; i++) {
            add(CalendarPanel.createTitleCell(i));
        }

        // create all the buttons that hold the month days
        for (int i = 0; i < cells.length; i++) {
            cells[i] = CalendarPanel.createDayCell();
            add(cells[i]);

            if (i < 7) {
                cells[i].setNextFocusUp(CalendarPanel.getYearBox(owner));
            }

            cells[i].addActionListener(this);
        }

        refreshGrid(date, false);
    }

    /**
     * This method updates the date shown in the calendar. The date may
     * also change the currently selected day.
     *
     * @param date the date to show.
     * @param force rebuild the grid even if the date did not change
     */
    private void refreshGrid(long date, boolean force) {
        revalidate();

        // determine the components of the old date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(displayDate));
        // HOUR_OF_DAY is set after HOUR, so its value wins and the time is fixed at 01:00. This
        // lets dates be compared as whole days. It also keeps a 24-hour step on the same day when
        // the clock shifts by an hour.
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int oldYear = calendar.get(Calendar.YEAR);
        int oldMonth = calendar.get(Calendar.MONTH);
        int oldDay = calendar.get(Calendar.DAY_OF_MONTH);

        // determine the components of the new date
        calendar.setTime(new Date(date));
        calendar.set(Calendar.HOUR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH);
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);

        // update the year and month selectors
        CalendarPanel.getYearBox(owner).setText((Object) (newYear + ""));
        CalendarPanel.getMonthBox(owner).setSelectedIndex(newMonth);

        // The selectors above are updated on every call, but the cells are rebuilt only when the
        // day changes or force is set.
        if ((newYear != oldYear) || (newMonth != oldMonth) || (newDay != oldDay) || force) {
            displayDate = calendar.getTime().getTime();
            
            if (selectedDate == -1) {
                selectedDate = displayDate;
            }

            int month = calendar.get(Calendar.MONTH);
            
            // go back to the first day of this month
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            long currentDate = calendar.getTime().getTime();
            // Calendar.SUNDAY is 1, so firstDay - 1 cells of the previous month come before day 1.
            int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
          
            // remove one day
            calendar.setTime(new Date(calendar.getTime().getTime() - (1000 * 60 * 60 * 24)));
            calendar.set(Calendar.HOUR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            int position = 0;
            int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
            CellStyle passiveStyle = CalendarPanel.createDayCell().getStyle();
            
            // fill the beginning of the calendar view with previous days
            if (firstDay > Calendar.SUNDAY) {

                // attempt to move back to the previous Sunday
                while (firstDay > Calendar.SUNDAY) {
                    // Example: a month that starts on a Wednesday after a 31-day month walks back
                    // from the 31st to Sunday the 29th. Cells 0 to 2 then show 29, 30 and 31, and
                    // day 1 lands in cell 3.
                    calendar.setTime(new Date(calendar.getTime().getTime() - (1000 * 60 * 60 * 24)));
                    firstDay = calendar.get(Calendar.DAY_OF_WEEK);
                }

                // add the previous days until the start of this month
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                while (position <= (lastDay - currentDay)) {
                    cells[position].setStyle(new CellStyle(passiveStyle));
                    cells[position].setActive(false);
                    cells[position].setText(((currentDay + position) + ""));
                    position++;
                }
            }

            // check the last day of the month
            calendar.set(Calendar.MONTH, ((month + 1) % 12));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.setTime(new Date(calendar.getTime().getTime() - (1000 * 60 * 60 * 24)));
            
            // add all days in this month
            int i = position;
            int daysInMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // At most 6 leading days plus 31 days fill 37 cells, so 42 cells always suffice.
            while ((i < cells.length) && ((i - position + 1) <= daysInMonth)) {

                // allow day selection
                cells[i].setActive(true);
                cells[i].setText(((i - position + 1) + ""));
                // Each current-month cell records its 01:00 timestamp, and a click reads the
                // selected date back by index. Cells of other months keep their previous entries
                // but stay inactive.
                CalendarPanel.getDayCells(owner)[i] = currentDate;

                // This matches only when selectedDate was fixed at 01:00, as setSelectedDate does.
                if (CalendarPanel.getDayCells(owner)[i] == selectedDate) {
                    cells[i].setStyle(new CellStyle(selectedStyle));
                    selectedCell = cells[i];
                } else {
                    cells[i].setStyle(new CellStyle(passiveStyle));
                }

                // update the current date, back at 01:00 after a clock change
                calendar.setTime(new Date(currentDate + (24 * 60 * 60 * 1000)));
                calendar.set(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
                currentDate = calendar.getTime().getTime();
                i++;
            }

            // add all days in the next month
            int day2 = 1;

            // The remaining cells continue with the next month, starting from day 1.
            while (i < cells.length) {
                cells[i].setStyle(new CellStyle(passiveStyle));
                cells[i].setActive(false);
                cells[i].setText((day2++) + "");
                i++;
            }
        }
    }

    /**
     * Returns the day of the month represented by this calendar controller.
     *
     * @return the day of the month represented by this calendar controller.
     */
    public final int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(displayDate));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the month represented by this calendar controller.
     *
     * @return the month represented by this calendar controller.
     */
    public final int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(displayDate));
        return calendar.get(Calendar.MONTH);
    }

    /**
     * @param date the date to be selected
     */
    public final void setSelectedDate(long date) {
        // Stores the date at 01:00 so it equals a cell's timestamp. The grid highlights it only on
        // its next rebuild.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(date));
        c.set(Calendar.HOUR, 1);
        c.set(Calendar.HOUR_OF_DAY, 1);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        this.selectedDate = c.getTime().getTime();
    }

    /**
     * Returns the year represented by this calendar controller.
     *
     * @return the year represented by this calendar controller.
     */
    public final int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(displayDate));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Registers a listener for the events of this month view.
     *
     * @param listener the listener to add
     */
    public final void addActionListener(ActionHandler listener) {
        CalendarPanel.getViewListeners(owner).addListener(listener);
    }

    /**
     * Syncs the owner before the superclass handling, then notifies listeners with the owner as
     * the event source.
     */
    protected final void onShown() {
        // update the display
        owner.syncFromModel();
        super.onShown();

        CalendarPanel.getViewListeners(owner).fireActionEvent(new ActionEvent(owner));
    }

    public final void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        // An event from a ChoiceBox source is treated as a year or month change. Year text that
        // is not a number makes parseInt throw NumberFormatException.
        if (src instanceof ChoiceBox) {

            // update the month view according to the selected year
            // and month combobox values
            int year = Integer.parseInt((String) CalendarPanel.getYearBox(owner).getSelectedItem());
            int month = CalendarPanel.getMonthBox(owner).getSelectedIndex();

            // make sure the month is exactly what the user asked for
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getDefault());
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year);

            // make sure we get the correct date with the 
            // year-month combination
            Date d = c.getTime();
            long currentTime = d.getTime();

            // Steps back one day at a time until the month field equals the requested month.
            while (c.get(Calendar.MONTH) != month) {
                currentTime -= ((long) 1000 * 60 * 60 * 24);
                c.setTime(new Date(currentTime));
            }

            // refresh the grid of buttons
            refreshGrid(currentTime, false);
            owner.syncFromModel();
            return;
        }

        for (int i = 0; i < cells.length; i++) {
            if (src == cells[i]) {
                // de-select the old cell, if the last rebuild found one
                if (selectedCell != null) {
                    selectedCell.setStyle(new CellStyle(cells[i].getNormalStyle()));
                }

                // select the new cell
                cells[i].setStyle(new CellStyle(selectedStyle));
                selectedDate = CalendarPanel.getDayCells(owner)[i];
                selectedCell = cells[i];

                // notify the owner and the listeners
                onShown();

                if (!getScreen().isAnimationEnabled()) {
                    setHighlight(false);
                }

                break;
            }
        }
    }

    static long getSelectedDate(MonthView view) {
        return view.selectedDate;
    }

    static long getDisplayDate(MonthView view) {
        return view.displayDate;
    }

    static void refresh(MonthView view, long date, boolean force) {
        // the grid is always rebuilt completely
        view.refreshGrid(date, true);
    }
}
