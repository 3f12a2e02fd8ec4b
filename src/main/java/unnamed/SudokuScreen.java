/*
 * Runs a Sudoku game as three states held in screenState: 1 is the menu for choosing today's or a
 * saved game, 2 is the level dialog, and 3 is the board. Every event arrives in actionPerformed,
 * which branches on screenState, so each show method sets the state before building its screen. A
 * puzzle's names array holds 81-character strings with '.' for empty cells: the givens at 0, the
 * solution at solutionIndex and the player's entries at progressIndex. Saved and daily game lists
 * are read from two record stores, and saving writes the board back into the saved store.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class SudokuScreen extends GameBase implements ActionHandler {
    private Dialog levelDialog;
    private String savedGamesStoreName = "RMSSuSa";
    private String dailyGamesStoreName = "RMSSuTo";
    /**
     * 1 = main menu, 2 = level dialog, 3 = board.
     */
    private byte screenState = 1;
    private byte unusedFlag = 0;
    /**
     * Indices into a puzzle's names array; index 0 always holds the givens.
     */
    private byte solutionIndex = 1;
    private byte progressIndex = 2;
    /**
     * Colour put on cells that checkBoard finds wrong.
     */
    private int mistakeColor = 15948885;
    /**
     * Board cells in reading order, index = row*9 + column.
     */
    private DigitInputField[] cells = new DigitInputField[81];
    private SudokuGames savedGames = new SudokuGames();
    private SudokuGames dailyGames = new SudokuGames();
    /**
     * Points at either dailyGames or savedGames, not at a separate list.
     */
    private SudokuGames currentGames = new SudokuGames();
    private StoredRecord currentPuzzle = new StoredRecord();
    private String level = "";
    private boolean dailyMode = true;

    /**
     * Loads both game lists and applies the Sudoku theme. currentKey is set so that
     * showScreenWithKey with sudokuKey does not reload the theme.
     */
    public SudokuScreen() {
        RecordCache.getInstance().loadFirstRecord(this.savedGamesStoreName, null, this.savedGames, true);
        RecordCache.getInstance().loadFirstRecord(this.dailyGamesStoreName, null, this.dailyGames, true);
        AppContext.getInstance().setTheme(GameBase.loadResource(GameBase.sudokuKey).getTheme(GameBase.sudokuKey));
        GameBase.currentKey = GameBase.sudokuKey;
    }

    /**
     * When i is not -1, the ad record from store "RMSAds"+i, such as "RMSAds6", is added as the
     * screen's first child. showPuzzle relies on that child for its height and for setNext.
     */
    private Screen createScreen(String str, int i) {
        AnimatedChatScreen animatedChatScreen = new AnimatedChatScreen(str);
        animatedChatScreen.setLayout(new LinearLayout(2));
        if (i != -1) {
            AdRecord savedGame = new AdRecord();
            RecordCache.getInstance().loadFirstRecord(new StringBuffer().append("RMSAds").append(String.valueOf(i)).toString(), null, savedGame, true);
            animatedChatScreen.add(new AdBanner(savedGame));
        }
        animatedChatScreen.addCommand(backCommand());
        animatedChatScreen.setBackCommand(backCommand());
        animatedChatScreen.setCommandListener(this);
        return animatedChatScreen;
    }

    public final void showMainMenu() {
        this.screenState = 1;
        Screen createScreen = createScreen("Sudoku", 2);
        Panel panel = new Panel(new BoxLayout(4));
        ComboBox comboBox = new ComboBox();
        comboBox.addItem((Object) "Today's game");
        // "Saved game" is offered only when saved games exist, so index 0 is always today's game.
        if (!this.savedGames.members.isEmpty()) {
            comboBox.addItem((Object) "Saved game");
        }
        comboBox.setActionHandler(this);
        comboBox.setListFactory(new ArrowListRenderer(this, null));
        panel.add(comboBox);
        createScreen.add(panel);
        showScreenWithKey(createScreen, GameBase.sudokuKey);
        comboBox.requestFocus();
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        switch (this.screenState) {
            case 1:
                if (!(source instanceof ComboBox)) {
                    showHome();
                    return;
                }
                // Index 0 selects the daily list and any other index the saved list.
                if (((ComboBox) source).getSelectedIndex() == 0) {
                    this.dailyMode = true;
                    this.currentGames = this.dailyGames;
                } else {
                    this.currentGames = this.savedGames;
                    this.dailyMode = false;
                }
                SudokuScreen sudokuScreen = this;
                // Builds today's date as year-month-day with two-digit month and day. Calendar
                // fields 5, 2 and 1 are day of month, zero-based month (hence +1) and year.
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                int i = instance.get(5);
                int i2 = instance.get(2) + 1;
                int i3 = instance.get(1);
                String stringBuffer = new StringBuffer().append(String.valueOf(i3)).append("-").append(padTwoDigits(i2)).append("-").append(padTwoDigits(i)).toString();
                if (sudokuScreen.dailyMode) {
                    // The cached daily games are reused only if their groupName equals today's
                    // date and the list is not empty. Otherwise a LoadingScreen is shown, given
                    // this screen and a request key.
                    if (sudokuScreen.dailyGames.groupName.equals(stringBuffer) && !sudokuScreen.dailyGames.members.isEmpty()) {
                        sudokuScreen.showLevelChooser();
                        return;
                    } else {
                        GameBase.showScreen(new LoadingScreen(sudokuScreen, "wsrq"));
                        return;
                    }
                }
                sudokuScreen.showLevelChooser();
                return;
            // A level picked in the dialog opens its puzzle; any other source, such as the cancel
            // command, closes the dialog and returns to the menu.
            case 2:
                if (source instanceof ComboBox) {
                    this.level = (String) ((ComboBox) source).getSelectedItem();
                    // The dialog lists only levels present in currentGames, so this lookup finds a
                    // puzzle.
                    this.currentPuzzle = (StoredRecord) this.currentGames.members.get(this.level);
                    this.levelDialog.close();
                    showPuzzle();
                    return;
                }
                this.levelDialog.close();
                showMainMenu();
                return;
            case 3:
                Option option = (Option) source;
                // 2 is the back id from backCommand; 34 to 36 are the board commands added in
                // showPuzzle.
                switch (option.getId()) {
                    case 2:
                        showMainMenu();
                        return;
                    case 34:
                        if (Dialog.confirm("Clear board", "Are you sure u want to reset the board?", "yes", "no")) {
                            clearBoard();
                            return;
                        }
                        return;
                    case 35:
                        saveGame();
                        Dialog.confirm("Game saved", "Current game is saved", "ok", null);
                        return;
                    case 36:
                        // -1 means solved, 0 means no wrong entries yet, and any other value is
                        // the mistake count.
                        int checkBoard = checkBoard();
                        if (checkBoard == -1) {
                            Dialog.confirm("Congratulations", "You have successfully solved the puzzle!", "ok", null);
                            return;
                        }
                        if (checkBoard == 0) {
                            Dialog.confirm("Check Board", "Your solution has no errors.", "ok", null);
                            return;
                        }
                        if (checkBoard == 1) {
                            Dialog.confirm("Check Board", "There is 1 mistake in your solution.", "ok", null);
                            return;
                        }
                        Dialog.confirm("Check Board", new StringBuffer().append("There are ").append(String.valueOf(checkBoard)).append(" mistakes in your solution.").toString(), "ok", null);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void showLevelChooser() {
        // Reapplies the Sudoku theme if another screen changed currentKey meanwhile.
        if (GameBase.currentKey.compareTo(GameBase.sudokuKey) != 0) {
            AppContext.getInstance().setTheme(GameBase.loadResource(GameBase.sudokuKey).getTheme(GameBase.sudokuKey));
            GameBase.currentKey = GameBase.sudokuKey;
        }
        this.screenState = 2;
        // Levels are offered in this fixed order, and only those found in the current list.
        String[] strArr = {"Simple", "Easy", "Intermediate", "Expert"};
        ComboBox comboBox = new ComboBox();
        for (int i = 0; i < strArr.length; i++) {
            if (this.currentGames.members.containsKey(strArr[i])) {
                comboBox.addItem((Object) strArr[i]);
            }
        }
        // With no matching levels it reports an error and goes back to the menu without opening
        // the dialog.
        if (comboBox.size() == 0) {
            Dialog.confirm("Error", "No games have been found for your selection", "close", null);
            showMainMenu();
            return;
        }
        comboBox.setListFactory(new ArrowListRenderer(this, null));
        comboBox.setVisibleRows(1);
        comboBox.setWrapping(true);
        comboBox.setActionHandler(this);
        this.levelDialog = new Dialog("Choose Level");
        this.levelDialog.setLayout(new Layout());
        this.levelDialog.add((Object) "Center", (Component) comboBox);
        this.levelDialog.addCommand(cancelCommand());
        this.levelDialog.setCommandListener(this);
        this.levelDialog.show("Center", false);
    }

    /**
     * Builds the 9x9 board as a 3x3 grid of 3x3 box panels and fills it from the current puzzle.
     */
    private void showPuzzle() {
        this.screenState = 3;
        Screen createScreen = createScreen(new StringBuffer().append(this.level).append(" puzzle").toString(), 6);
        Panel[] panelArr = new Panel[9];
        Panel panel = new Panel(new GridLayout(3, 3));
        Panel panel2 = new Panel(new BoxLayout(4));
        panel2.add(panel);
        for (int i = 0; i < 9; i++) {
            panelArr[i] = new Panel(new GridLayout(3, 3));
            panelArr[i].getStyle().setMargins(1, 1, 1, 1);
            panel.add(panelArr[i]);
        }
        int i2 = 0;
        // The height left after the title, the first content child and part 0 is compared with the
        // width. Each cell is 10% of the smaller value: width 240 and remaining height 250 give 24
        // px cells.
        int min = Math.min(screenWidth, screenHeight - createScreen.getTitle().getPreferredHeight() - createScreen.getContent().getChild(0).getPreferredHeight() - createScreen.getPart(0).getPreferredHeight());
        int i3 = (int) (min * 0.1d);
        // cells are created row by row; each board row puts three cells into each box of its band
        for (int i4 = 0; i4 < 3; i4++) {
            for (int i5 = 0; i5 < 3; i5++) {
                for (int i6 = 0; i6 < 3; i6++) {
                    for (int i7 = 0; i7 < 3; i7++) {
                        this.cells[i2] = new DigitInputField(this, " ");
                        // Given digits stay fixed. Other cells are editable and are prefilled from
                        // the saved progress where it has a digit.
                        if (this.currentPuzzle.names[0].charAt(i2) != '.') {
                            this.cells[i2].setText(String.valueOf(this.currentPuzzle.names[0].charAt(i2)));
                            this.cells[i2].setName("BoardCellGiven");
                        } else {
                            if (this.currentPuzzle.names[this.progressIndex].charAt(i2) != '.') {
                                this.cells[i2].setText(String.valueOf(this.currentPuzzle.names[this.progressIndex].charAt(i2)));
                            }
                            this.cells[i2].setName("BoardCell");
                            this.cells[i2].setEditable(true);
                        }
                        this.cells[i2].setWidth(i3);
                        this.cells[i2].setHeight(i3);
                        this.cells[i2].setAlignment(4);
                        // Box index is band*3 + column group. Cell 12 (row 1, column 3) has i4=0
                        // and i6=1, so it lands in box 1, the top middle box.
                        panelArr[i4 * 3 + i6].add(this.cells[i2]);
                        // Only top-row cells (indices 0-8) get the first content child as their
                        // next component.
                        if (i2 < 9) {
                            this.cells[i2].setNext(createScreen.getContent().getChild(0));
                        }
                        i2++;
                    }
                }
            }
        }
        createScreen.add(panel2);
        createScreen.addCommand(new Option("Clear Board", 34));
        createScreen.addCommand(new Option("Save Game", 35));
        createScreen.addCommand(new Option("Check Board", 36));
        showScreen(createScreen);
        // Focus starts on the first empty cell of the givens.
        this.cells[this.currentPuzzle.names[0].indexOf(".")].requestFocus();
    }

    /**
     * Blanks every non-given cell. Cells marked wrong by checkBoard get the BoardCell style colour
     * back and lose their mark.
     */
    private void clearBoard() {
        for (int i = 0; i < 81; i++) {
            if (this.currentPuzzle.names[0].charAt(i) == '.') {
                this.cells[i].setText(" ");
                if (this.cells[i].pendingFlag == 1) {
                    this.cells[i].pendingFlag = 0;
                    this.cells[i].getNormalStyle().setColor(AppContext.getInstance().getComponentStyle("BoardCell").getColor());
                }
            }
        }
    }

    /**
     * Encodes all 81 cells, givens included, into the progress string with blanks as '.'. The
     * puzzle is stored under its keyName, replacing any earlier save with that key, and the whole
     * saved list is written to its store.
     */
    private void saveGame() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 81; i++) {
            if (this.cells[i].getText().equals(" ")) {
                stringBuffer.append('.');
            } else {
                stringBuffer.append(this.cells[i].getText());
            }
        }
        this.currentPuzzle.names[this.progressIndex] = stringBuffer.toString();
        this.savedGames.members.put(this.currentPuzzle.keyName, this.currentPuzzle);
        RecordCache.getInstance().storeRecordIndex(this.savedGamesStoreName, null, this.savedGames, true);
    }

    // returns -1 when the board is complete and correct, otherwise the number of mistakes
    private int checkBoard() {
        boolean z;
        int i = 0;
        boolean z2 = true;
        // A blank cell clears the completeness flag. A wrong digit is counted, coloured and marked
        // for clearBoard. Example: 2 wrong and 3 blank returns 2, none wrong with blanks returns
        // 0, and a full correct board returns -1.
        for (int i2 = 0; i2 < 81; i2++) {
            if (this.cells[i2].getText().equals(" ")) {
                z = false;
            } else if (!this.cells[i2].getText().equals(String.valueOf(this.currentPuzzle.names[this.solutionIndex].charAt(i2)))) {
                z = z2;
                i++;
                this.cells[i2].getNormalStyle().setColor(this.mistakeColor);
                this.cells[i2].pendingFlag = 1;
            } else {
                z = z2;
            }
            z2 = z;
        }
        if (z2 && i == 0) {
            return -1;
        }
        return i;
    }

    /**
     * Same padding as GameBase.formatTwoDigits: 5 gives "05".
     */
    private static String padTwoDigits(int i) {
        return i < 10 ? new StringBuffer().append("0").append(String.valueOf(i)).toString() : String.valueOf(i);
    }

    // access for helper classes in this package
    static SudokuGames getDailyGames(SudokuScreen screen) {
        return screen.dailyGames;
    }

    static String getDailyGamesStoreName(SudokuScreen screen) {
        return screen.dailyGamesStoreName;
    }

    static void openLevelChooser(SudokuScreen screen) {
        screen.showLevelChooser();
    }
}
