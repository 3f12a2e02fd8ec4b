/*
 * Checks the UI toolkit's basic rules inside the display of the app that the harness starts once:
 * layouts, keypad focus, soft keys as commands, dialog answers, drawing, setters and selection
 * groups, a tween and frame scaling. Tests that need a screen activate it on the UI thread and
 * wait until the harness reports it current before pressing keys. Any shared state they change,
 * such as the look and feel, is put back afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The toolkit rules the jobs rest on, in the running app's display. */
public class ToolkitTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }

    @Test
    public void layoutsPlaceComponents() {
        // The border layout is given 200 pixels of height; north and south take their own sizes
        // and the centre gets what is left.
        Panel border = new Panel(new Layout());
        Button north = new Button("n"), center = new Button("c"), south = new Button("s");
        border.add("North", north);
        border.add("Center", center);
        border.add("South", south);
        border.setBounds(0, 0, 100, 200);
        border.doLayout();
        assertTrue(north.getY() + north.getHeight() <= center.getY());
        assertTrue(center.getY() + center.getHeight() <= south.getY());
        assertTrue(south.getY() + south.getHeight() <= 200);
        assertTrue("the centre takes the rest", center.getHeight() > 100);

        Panel grid = new Panel(new GridLayout(2, 2));
        Button[] cells = new Button[4];
        for (int i = 0; i < 4; i++) {
            grid.add(cells[i] = new Button("g" + i));
        }
        // 100 by 60 split 2 by 2 gives cells 50 wide and 30 high, so the second column starts at x
        // 50 or more and the second row at y 30 or more.
        grid.setBounds(0, 0, 100, 60);
        grid.doLayout();
        assertEquals(cells[0].getY(), cells[1].getY());
        assertTrue(cells[1].getX() >= 50);
        assertEquals(cells[0].getX(), cells[2].getX());
        assertTrue(cells[2].getY() >= 30);

        Panel stack = new Panel(new LinearLayout(LinearLayout.Y_AXIS));
        Button a = new Button("a"), b = new Button("b");
        stack.add(a);
        stack.add(b);
        stack.setBounds(0, 0, 100, 200);
        stack.doLayout();
        // On the Y axis the second button comes below the first, at the same x.
        assertTrue(a.getY() + a.getHeight() <= b.getY());
        assertEquals(a.getX(), b.getX());
    }

    @Test
    public void focusMovesWithTheKeypadAndFireActivates() throws Exception {
        final Screen form = new Screen("focus");
        final Button top = new Button("top"), bottom = new Button("bottom");
        // An array so the anonymous listener can record the result; it is true only if the event's
        // source is bottom.
        final boolean[] fired = new boolean[1];
        bottom.addActionListener(new ActionHandler() {
            public void actionPerformed(ActionEvent evt) {
                fired[0] = evt.getSource() == bottom;
            }
        });
        form.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        form.add(top);
        form.add(bottom);
        // Activated on the UI thread, then awaited, since key presses sent before the form is
        // current would reach another screen.
        AppHarness.onUi(() -> form.activate());
        AppHarness.waitFor("the form", 5000, () -> AppHarness.screen() == form);
        // The first focusable component gets focus; down moves it on, fire activates it and up
        // moves it back.
        assertSame(top, form.getFocused());
        AppHarness.key(AppHarness.DOWN);
        assertSame(bottom, form.getFocused());
        AppHarness.key(AppHarness.FIRE);
        assertTrue(fired[0]);
        AppHarness.key(AppHarness.UP);
        assertSame(top, form.getFocused());
    }

    @Test
    public void softKeysTurnIntoCommands() throws Exception {
        final Screen form = new Screen("commands");
        final Option back = new Option("Back", 3), ok = new Option("OK", 16);
        final Option[] got = new Option[1];
        form.addCommand(ok);
        // The back command answers the right soft key and the added command answers the left.
        form.setBackCommand(back);
        form.setCommandListener(new ActionHandler() {
            public void actionPerformed(ActionEvent evt) {
                got[0] = evt.getCommand();
            }
        });
        AppHarness.onUi(() -> form.activate());
        AppHarness.waitFor("the form", 5000, () -> AppHarness.screen() == form);
        AppHarness.key(AppHarness.SOFT_RIGHT);
        assertSame(back, got[0]);
        AppHarness.key(AppHarness.SOFT_LEFT);
        assertSame(ok, got[0]);
    }

    @Test
    public void aDialogsAnswerReachesItsCaller() throws Exception {
        final Boolean[] answer = new Boolean[1];
        // confirm blocks until it is answered, so it runs on a background thread, and the Boolean
        // stays null until the answer arrives.
        AppHarness.background(() -> answer[0] = Boolean.valueOf(Dialog.confirm("note", "noint", "ok", "cancel")));
        AppHarness.waitFor("the dialog", 5000, () -> AppHarness.screen() instanceof Dialog);
        // a title that is a strings key shows the current language's text
        assertEquals("Note", AppHarness.screen().getTitle().getDisplayText());
        // Right soft key is cancel, giving false; the second round uses the left soft key for ok,
        // giving true.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.waitFor("the answer", 5000, () -> answer[0] != null);
        assertFalse(answer[0].booleanValue());

        answer[0] = null;
        AppHarness.background(() -> answer[0] = Boolean.valueOf(Dialog.confirm("note", "noint", "ok", "cancel")));
        AppHarness.waitFor("the dialog", 5000, () -> AppHarness.screen() instanceof Dialog);
        AppHarness.key(AppHarness.SOFT_LEFT);
        AppHarness.waitFor("the answer", 5000, () -> answer[0] != null);
        assertTrue(answer[0].booleanValue());
    }

    @Test
    public void fillsLandWhereAsked() {
        Image image = Image.createImage(4, 4);
        GraphicsContext g = new GraphicsContext(image.getGraphics());
        g.setColor(0xff0000);
        g.fillRect(2, 2, 2, 2);
        int[] rgb = new int[16];
        // Reads the 4 by 4 image row by row: index 0 is the corner (0,0) left unpainted, and index
        // 10 is (2,2), inside the filled square. The mask drops the alpha byte.
        image.getRGB(rgb, 0, 4, 0, 0, 4, 4);
        assertEquals(0xffffff, rgb[0] & 0xffffff);
        assertEquals(0xff0000, rgb[10] & 0xffffff);
    }

    @Test
    public void settersAndSelectionKeepWhatTheyAreGiven() {
        Option option = new Option("o");
        option.setEnabled(false);
        option.setEnabled(true);
        assertTrue(option.isEnabled());
        // The app's shared renderer: its shown flag and thickness are saved first and restored
        // below.
        LookAndFeel bars = AppContext.getInstance().getRenderer();
        boolean shown = bars.isShown();
        int thickness = bars.getThickness();
        bars.setShown(false);
        assertFalse(bars.isShown());
        bars.setThickness(0);
        assertEquals(0, bars.getThickness());
        // the app's one look and feel: the other tests draw with it as it was
        bars.setShown(shown);
        bars.setThickness(thickness);

        ItemSelectionGroup group = new ItemSelectionGroup();
        SelectableItem a = new SelectableItem("a"), b = new SelectableItem("b");
        group.addItem(a);
        group.addItem(b);
        group.selectItem(a);
        // Selecting the same item twice keeps it at index 0.
        group.selectItem(a);
        assertEquals(0, group.getSelectedIndex());
        // Selecting null clears the group to -1 and unmarks a, but a stays active.
        group.selectItem(null);
        assertEquals(-1, group.getSelectedIndex());
        assertFalse("a is no longer marked selected", a.isDefault());
        assertTrue(a.isActive());
    }

    @Test
    public void anInertialTweenToZeroRuns() {
        // Just after start the tween must not report finished and its value must still be above 0.
        Tween tween = Tween.ofInertial(100, 0, -0.1f, 0.00001f);
        tween.start();
        assertFalse(tween.isFinished());
        assertTrue(tween.currentValue() > 0);
    }

    @Test
    public void scalingRowsThatMissTheSourceGivesAnEmptySet() {
        Vector rows = new Vector(), frames = new Vector();
        rows.addElement(new Integer(5));
        frames.addElement(new byte[] {1, 2});
        // The inner set's only row is 5, which the scaled set built over it does not reach, so
        // looking up frame 0 gives null.
        FrameSet scaled = new FrameSet(0, null, new FrameSet(0, null, rows, frames, false), 0x10000, 0x10000, 2, 2);
        assertNull(FrameSet.findFrame(scaled, 0));
    }
}
