/*
 * Tests the horoscope, events calendar and sudoku screens against the stub server's data, in name
 * order, with the app started once and marked paid. Each flow opens its entry from the main menu,
 * waits for a component or a titled dialog, drives keys and clicks, and goes back home with the
 * right soft key. Stored records are loaded from the record cache to compare with what is shown,
 * and two calendar tests build a CalendarPanel directly for fixed dates. The last test stops the
 * server and expects the horoscope and events stored earlier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.page;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The horoscope, events with a calendar, sudoku; the stub server's data. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HoroscopeEventsSudokuTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
        AppHarness.paid();
    }

    private static void dialog(String title) throws Exception {
        // A dialog counts only when its title matches exactly, so an earlier dialog still on
        // screen does not end the wait.
        AppHarness.waitFor(title, 8000, () -> AppHarness.screen() instanceof Dialog
                && title.equals(AppHarness.screen().getTitle().getText()));
    }

    private static void home() throws Exception {
        // Back is pressed at most six times, with a pause for each screen change, until the main
        // menu's ProgressTrackingForm is shown.
        for (int i = 0; i < 6 && !(AppHarness.screen() instanceof ProgressTrackingForm); i++) {
            AppHarness.key(AppHarness.SOFT_RIGHT);
            Thread.sleep(300);
        }
    }

    private static void open(String entry, Class type, String text) throws Exception {
        AppHarness.click(AppHarness.find(Button.class, entry));
        AppHarness.waitFor(text, 8000, () -> AppHarness.find(type, text) != null);
    }

    /** The board's cells, row by row: the 3x3 boxes hold them in the order SudokuScreen adds them. */
    private static DigitInputField[] board() {
        // Cells arrive box by box, nine per box; box and place in the box give row box/3*3+inBox/3
        // and column box%3*3+inBox%3. For k = 3: box 0, inBox 3, so row 1, column 0, index 9.
        java.util.Vector found = AppHarness.all(DigitInputField.class);
        DigitInputField[] cells = new DigitInputField[81];
        for (int k = 0; k < 81; k++) {
            int box = k / 9, inBox = k % 9;
            cells[(box / 3 * 3 + inBox / 3) * 9 + box % 3 * 3 + inBox % 3] = (DigitInputField) found.elementAt(k);
        }
        return cells;
    }


    private static HoroscopeRecord storedHoroscope() {
        HoroscopeRecord p = new HoroscopeRecord();
        RecordCache.getInstance().loadFirstRecord("RMSHoroscope", null, p, false);
        return p;
    }

    /** The enabled cell of the shown month with that day. */
    private static Button day(int day) {
        Panel grid = (Panel) AppHarness.find(MonthView.class, null);
        // Children from 7 on are the day cells; inactive cells, the neighbouring months' days, are
        // passed over so a number matches only this month's day.
        for (int i = 7; i < grid.getCount(); i++) {
            Button cell = (Button) grid.getChild(i);
            if (cell.isActive() && cell.getText().equals(String.valueOf(day))) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void a_horoscopeSignShowsTheDaysTextAndStoresIt() throws Exception {
        open("Horoscope", Button.class, "Leo");
        AppHarness.click(AppHarness.find(Button.class, "Leo"));
        // A positive stored version marks the fetch as done; its date, Leo's text and twelve signs
        // are then checked against the screen.
        AppHarness.waitFor("the record", 8000, () -> storedHoroscope().version > 0);
        HoroscopeRecord p = storedHoroscope();
        page(p.date);
        assertEquals(p.values.get("Leo"), ((TextArea) AppHarness.find(TextArea.class, null)).getText());
        assertEquals(12, p.values.size());
        AppHarness.key(AppHarness.SOFT_RIGHT);
        // Back leads to the sign list, recognised by its Aries row.
        page("[Aries]");
        home();
    }

    @Test
    public void a_horoscopeRecordWithOtherThanTwelveSignsReadsBack() throws Exception {
        // One sign round-trips through toBytes and readFromBytes with its version and text, so
        // reading does not depend on there being twelve signs.
        HoroscopeRecord p = new HoroscopeRecord();
        p.values.put("Leo", "a good day");
        p.version = 20260101;
        HoroscopeRecord back = new HoroscopeRecord();
        back.readFromBytes(p.toBytes());
        assertEquals(20260101, back.version);
        assertEquals("a good day", back.values.get("Leo"));
    }

    @Test
    public void b_eventsDayPickedOnTheCalendar() throws Exception {
        open("Events", MonthView.class, null);
        CalendarPanel panel = (CalendarPanel) AppHarness.find(CalendarPanel.class, null);
        int month = CalendarPanel.getMonthBox(panel).getSelectedIndex();
        // One month away from the selected one is shown, right from January and left otherwise.
        // The first day's weekday, Sunday being 1, gives child 6 + weekday as its cell; a month
        // starting on Wednesday (4) has it at child 10, and it must be an active "1".
        AppHarness.key(month == 0 ? AppHarness.RIGHT : AppHarness.LEFT);
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(CalendarPanel.getYearBox(panel).getName()), CalendarPanel.getMonthBox(panel).getSelectedIndex(), 1);
        Button first = (Button) ((Panel) AppHarness.find(MonthView.class, null)).getChild(6 + c.get(Calendar.DAY_OF_WEEK));
        assertTrue(c.get(Calendar.MONTH) != month && first.isActive() && first.getText().equals("1"));
        // Back to this month: the days picked below, and test e, use its stored days.
        AppHarness.key(month == 0 ? AppHarness.LEFT : AppHarness.RIGHT);
        // Fire opens the month list: its rows fit the dialog whole, the selected month among them.
        AppHarness.key(AppHarness.FIRE);
        AppHarness.waitFor("the month list", 8000, () -> AppHarness.screen() instanceof Dialog);
        Dialog months = (Dialog) AppHarness.screen();
        ComboBox shown = (ComboBox) AppHarness.find(ComboBox.class, null);
        // The month dialog is as tall as its content plus title, and the selected month lies
        // within the visible rows.
        assertEquals(months.getPreferredHeight() + months.getTitleHeight(), months.getHeight());
        assertTrue(shown.getFirstVisible() <= month && month < shown.getFirstVisible() + shown.getVisibleCount());
        AppHarness.key(AppHarness.FIRE);
        // Days 6, 7, 9 and 10 have no events: one other than today is picked, another is a plain day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // If today is 6 the pick is 7, and if today is 9 the plain reference is 10, so neither
        // ever equals today.
        int pick = today == 6 ? 7 : 6, plain = today == 9 ? 10 : 9;
        Button before = day(today);
        AppHarness.click(day(pick));
        dialog("note");
        AppHarness.key(AppHarness.SOFT_LEFT);
        // The day selected before looks plain again.
        assertEquals(day(plain).getNormalStyle().getBackgroundColor(), before.getNormalStyle().getBackgroundColor());
        AppHarness.click(day(5));
        // Day 5 lists the stub's events, matched as the screen text shows them; Art Walk's page
        // gives its place and numbers.
        String list = page("Jazz Night");
        assertTrue(list, list.indexOf("[21:00     (R)     20][Music]") >= 0);
        assertTrue(list, list.indexOf("[17:00     5][Culture]") >= 0);
        AppHarness.click(AppHarness.find(Button.class, "Art Walk"));
        assertTrue(page("Old Town").indexOf("[01222222:office,03333333]") >= 0);
        home();
    }

    @Test
    public void c_monthStartingMidWeekLeadsWithThePreviousMonth() {
        Calendar c = Calendar.getInstance();
        // April 2026 begins on a Wednesday, so the six-week grid of 42 cells after the 7 headings
        // starts with 29, 30 and 31 March greyed. April 1 is cell 3, April 30 cell 32, cell 33
        // starts May and cell 41 is 9 May.
        c.set(2026, Calendar.APRIL, 15);
        final MonthView[] view = new MonthView[1];
        AppHarness.onUi(() -> view[0] = (MonthView) ((Panel) new CalendarPanel(null, c.getTime().getTime()).getChild(1)));
        assertEquals(7 + 42, view[0].getCount());
        String[] expect = {"29", "30", "31", "1", "2"};
        for (int i = 0; i < expect.length; i++) {
            Button cell = (Button) view[0].getChild(7 + i);
            assertEquals(expect[i], cell.getText());
            assertEquals(i >= 3, cell.isActive());
        }
        assertEquals("30", ((Button) view[0].getChild(7 + 32)).getText());
        assertTrue(!view[0].getChild(7 + 33).isActive());
        assertEquals("9", ((Button) view[0].getChild(7 + 41)).getText());
    }

    @Test
    public void c_monthWithAClockChangeHighlightsTheDayAfterIt() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is swapped so the month holds a clock change, and restored in finally
        // so later tests keep the usual zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            // Clocks go forward on 8 March 2026 there; the calendar opens on the 20th.
            Calendar c = Calendar.getInstance();
            c.set(2026, Calendar.MARCH, 20);
            final MonthView[] view = new MonthView[1];
            AppHarness.onUi(() -> view[0] = (MonthView) ((Panel) new CalendarPanel(null, c.getTime().getTime()).getChild(1)));
            // March 2026 begins on a Sunday, the grid's first column, so the 20th is cell 19 after
            // the headings.
            Button day20 = (Button) view[0].getChild(7 + 19);
            assertEquals("20", day20.getText());
            assertEquals(AppContext.getInstance().getComponentStyle("CalendarSelectedDay").getBackgroundColor(), day20.getStyle().getBackgroundColor());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private static void command(int menuEntry) {
        // The left soft key opens the menu and a digit picks the entry, so entry n is key '0' + n.
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.key('0' + menuEntry);
    }

    private static void chooseLevel() throws Exception {
        dialog("Choose Level");
        AppHarness.key(AppHarness.FIRE);
        // The open list draws its selected level focused, and another level plain.
        dialog("");
        boolean[] focused = new boolean[2];
        AppHarness.onUi(() -> {
            ComboBox levels = (ComboBox) AppHarness.find(ComboBox.class, null);
            // The selected level's row is built with the focus flag set and the next level's,
            // wrapping to 0 after the last, without it, on the UI thread.
            int sel = levels.getSelectedIndex(), other = (sel + 1) % levels.size();
            focused[0] = levels.getListFactory().createItem(levels, levels.getItem(sel), sel, true).isFocused();
            focused[1] = levels.getListFactory().createItem(levels, levels.getItem(other), other, false).isFocused();
        });
        assertTrue(focused[0] && !focused[1]);
        AppHarness.key(AppHarness.FIRE);
        AppHarness.waitFor("the board", 8000, () -> AppHarness.find(DigitInputField.class, null) != null);
    }

    private static int mistakes(DigitInputField[] cells) {
        int n = 0;
        for (int i = 0; i < 81; i++) {
            // The pendingFlag of every cell is summed, so 1 after one wrong digit means only that
            // cell is marked.
            n += cells[i].pendingFlag;
        }
        return n;
    }

    @Test
    public void d_sudokuTodaysGameCheckedClearedSavedAndReopened() throws Exception {
        open("Sudoku", ComboBox.class, null);
        // The combo box opens its choices; fire takes the first, "Today's game".
        AppHarness.key(AppHarness.FIRE);
        AppHarness.key(AppHarness.FIRE);
        chooseLevel();
        SudokuGames today = new SudokuGames();
        RecordCache.getInstance().loadFirstRecord("RMSSuTo", null, today, false);
        // The day's stored games are read for the Simple level: names[0] holds the givens with '.'
        // for blanks, names[1] the solution.
        StoredRecord puzzle = (StoredRecord) today.members.get("Simple");
        String givens = puzzle.names[0], solution = puzzle.names[1];
        DigitInputField[] cells = board();
        int first = givens.indexOf('.');
        // The first blank gets a wrong digit: the solution's d becomes d % 9 + 1, so 4 gives 5 and
        // 9 gives 1, never d itself.
        AppHarness.key('0' + (solution.charAt(first) - '0') % 9 + 1);
        // Entry 3 checks the board; once every cell holds the solution, checking again
        // congratulates.
        command(3);
        dialog("Check Board");
        assertEquals(1, mistakes(cells));
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.onUi(() -> {
            for (int i = 0; i < 81; i++) {
                cells[i].setText(String.valueOf(solution.charAt(i)));
            }
        });
        command(3);
        dialog("Congratulations");
        AppHarness.key(AppHarness.SOFT_LEFT);

        // Entry 1 clears the board, leaving the givens and a space in each blank.
        command(1);
        dialog("Clear board");
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.settle();
        for (int i = 0; i < 81; i++) {
            assertEquals(givens.charAt(i) == '.' ? " " : givens.substring(i, i + 1), cells[i].getText());
        }
        // A click on an editable cell opens the number pad; its 7 goes into the cell.
        AppHarness.click(cells[first]);
        AppHarness.waitFor("the pad", 8000, () -> AppHarness.find(Button.class, "Clear") != null);
        AppHarness.click(AppHarness.find(Button.class, "7"));
        assertEquals("7", cells[first].getText());
        // Entry 2 saves the game; back then shows the sudoku menu with two choices, and the second
        // reopens the saved board with the 7 in place.
        command(2);
        dialog("Game saved");
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.waitFor("the menu", 8000, () -> ((ComboBox) AppHarness.find(ComboBox.class, null)).size() == 2);
        AppHarness.key(AppHarness.FIRE);
        AppHarness.key(AppHarness.DOWN);
        AppHarness.key(AppHarness.FIRE);
        chooseLevel();
        assertEquals("7", board()[first].getText());
        home();
    }

    @Test
    public void e_storedHoroscopeAndDayShownWithTheServerStopped() throws Exception {
        // With the server stopped, Leo gives an error dialog and then the horoscope stored by the
        // first test; day 5's events come from those stored by the calendar test.
        AppHarness.server.stop();
        open("Horoscope", Button.class, "Leo");
        AppHarness.click(AppHarness.find(Button.class, "Leo"));
        dialog("error");
        AppHarness.key(AppHarness.SOFT_LEFT);
        page(storedHoroscope().date);
        assertEquals(storedHoroscope().values.get("Leo"), ((TextArea) AppHarness.find(TextArea.class, null)).getText());
        home();
        open("Events", MonthView.class, null);
        AppHarness.click(day(5));
        page("Jazz Night");
    }
}
