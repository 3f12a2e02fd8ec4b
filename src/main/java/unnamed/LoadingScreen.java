package unnamed;

/**
 * The wait screen of Sudoku's "Today's game": asks the server for today's puzzles (the info
 * request named "sudoku"), keeps them in "RMSSuTo" (a SudokuGames record named by today's date
 * whose members are the levels) and opens the level chooser.
 */
final class LoadingScreen extends AdScreen {
    private final SudokuScreen screen;

    LoadingScreen(SudokuScreen screen, String title) {
        super(title);
        this.screen = screen;
    }

    public final void sendMessage() {
        try {
            BinaryPayload payload = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getInfoRequest("sudoku")));
            // A false result means the code was already handled.
            if (!GameBase.handleServerCode(payload.kind, payload.payload)) {
                return;
            }
            if (payload.kind == 2) {
                SudokuScreen.getDailyGames(screen).readFromBytes(payload.payload);
                RecordCache.getInstance().storeRecordIndex(SudokuScreen.getDailyGamesStoreName(screen), null, SudokuScreen.getDailyGames(screen), true);
                // The user may have left the wait screen meanwhile.
                if (isDone()) {
                    SudokuScreen.openLevelChooser(screen);
                }
                return;
            }
            if (payload.kind == 10) {
                Dialog.confirm("note", "setof", "ok", null);
            } else if (payload.kind <= 0) {
                Dialog.show("error", new String(payload.payload), 4, null, "ok", null);
            } else {
                Dialog.show("note", new String(payload.payload), 1, null, "ok", null);
            }
        } catch (Exception e) {
            Dialog.show("error", "cnssms", 3, null, "ok", null);
        }
        screen.showMainMenu();
    }
}
