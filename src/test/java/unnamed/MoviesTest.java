/*
 * Drives the movies browser from the main menu against the stub server, in name order. An unpaid
 * user gets the subscription dialog and nothing is stored; a paid user browses a film, its theater
 * and back; a short poster reply gives a placeholder image; and with the server stopped the stored
 * catalogue is still listed. The list counts as loaded once a known film's button appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.open;
import static unnamed.AppHarness.page;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The movies browser, from the main menu's movies entry, with the stub server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoviesTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }

    private static void openMovies() throws Exception {
        AppHarness.click(AppHarness.find(Button.class, "Movies"));
        AppHarness.waitFor("the film list", 10000, () -> AppHarness.find(Button.class, "Night Ledger") != null);
    }

    @Test
    public void a_unpaidUserGetsTheSubscriptionPrompt() throws Exception {
        AppHarness.click(AppHarness.find(Button.class, "Movies"));
        AppHarness.waitFor("the subscription prompt", 10000, () -> AppHarness.screen() instanceof Dialog);
        assertEquals("ivsub", AppHarness.screen().getTitle().getText());
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.menu();
        // Declining the subscription leaves the movies record store uncreated.
        assertFalse(RecordCache.recordStoreExists("RMSMovies"));
    }

    @Test
    public void b_paidUserBrowsesFilmTheaterAndBack() throws Exception {
        AppHarness.paid();
        openMovies();
        assertTrue(RecordCache.recordStoreExists("RMSMovies"));
        // A new release is marked with "*".
        assertTrue(AppHarness.describe(AppHarness.screen()).indexOf("[*The Long Harbour]") >= 0);

        // Each open clicks the named button, waits for the given text and returns the page's text.
        String film = open("Paper Comets", "Director: Kenji Mori");
        assertTrue(film, film.indexOf("[City Cinema 11:00 14:00]") >= 0);

        String theater = open("City Cinema", "12 Main Street");
        assertTrue(theater, theater.indexOf("[The Long Harbour][13:00 16:30 21:00]") >= 0);

        // Back from a theater opened on a film page returns to that film, then to the list.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        page("Director: Kenji Mori");
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.waitFor("the list again", 5000, () -> AppHarness.find(Button.class, "Night Ledger") != null);
        // The poster store is waited for rather than checked once, since it may appear after the
        // list is shown.
        AppHarness.waitFor("the poster kept", 5000, () -> RecordCache.recordStoreExists("RMSMovPost"));
    }

    @Test
    public void c_shortPosterReplyGivesPlaceholder() {
        // The stub answers a 1x1 PNG (under 1000 bytes) for a name that is no film's poster.
        Image2 poster = MovieBrowserScreen.loadPoster(new MovieBrowserScreen(), "no such film", 1, false);
        // A mutable 50 by 74 image is what the placeholder is taken to be.
        assertTrue(poster.isMutable());
        assertEquals(50, poster.getWidth());
        assertEquals(74, poster.getHeight());
    }

    @Test
    public void d_storedCatalogueShownWithServerStopped() throws Exception {
        // The right soft key first leaves the film list shown by the browsing test.
        AppHarness.key(AppHarness.SOFT_RIGHT);
        AppHarness.menu();
        AppHarness.server.stop();
        openMovies();
        // The sleep and settle let the failed fetch finish before the list is checked.
        Thread.sleep(1000);
        AppHarness.settle();
        assertTrue(AppHarness.describe(AppHarness.screen()), AppHarness.find(Button.class, "Paper Comets") != null);
    }
}
