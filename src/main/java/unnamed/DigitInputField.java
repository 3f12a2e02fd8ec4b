package unnamed;

/**
 * Board cell that takes a digit from the keypad or from a number dialog
 */
final class DigitInputField extends TextLabel {

    /**
     * When 1, the next digit key restores the board cell border
     */
    public byte pendingFlag;

    public DigitInputField(SudokuScreen outer, String text) {
	super(text);
	pendingFlag = 0;
    }

    /**
     * Under MIDP, key codes 48 to 57 are '0' to '9'. '0' clears the cell to a space and '1' to '9'
     * set that digit, e.g. 53 gives "5".
     */
    public final void keyPressed(int keyCode) {
	super.keyPressed(keyCode);
	if (keyCode == 48) {
	    setText(" ");

	} else if (keyCode > 48 && keyCode < 58) {
	    setText(String.valueOf(keyCode - 48));
	}

	// The border is restored on any digit key, including '0', and only once per time the flag is
	// set.
	if (pendingFlag == 1 && keyCode > 47 && keyCode < 58) {
	    pendingFlag = 0;
	    getFocusedStyle().setBorder(AppContext.getInstance().getComponentStyle("BoardCell").getBorder());
	}
    }

    /**
     * Only editable cells open the 3x3 number pad with a Clear button.
     */
    public final void pointerReleased(int pointerX, int pointerY) {
	super.pointerReleased(pointerX, pointerY);
	if (isEditable()) {
	    //show dialog
	    Dialog dialInput = new Dialog();
	    //get internal container from dialog and set its layout
	    Panel cnt = dialInput.getContent();
	    cnt.getStyle().setBorder(Border.create(5, 5));
	    cnt.setLayout(new Layout());
	    //create container to hold numerical buttons
	    Panel numbersPanel = new Panel(new GridLayout(3, 3));
	    //create clear button and add action listener
	    Button bClear = new Button("Clear");
	    bClear.setAlignment(4);
	    bClear.addActionListener(new ClearActionListener(this, dialInput));
	    cnt.add("Center", numbersPanel);
	    cnt.add("South", bClear);

	    // One listener is shared by all nine digit buttons.
	    DigitButtonListener const2 = new DigitButtonListener(this, dialInput);

	    //add numeral buttons and add action listner
	    for (int i = 1; i < 10; i++) {
		Button tmpButton = new Button(String.valueOf(i));
		numbersPanel.add(tmpButton);
		tmpButton.addActionListener(const2);
		// The pressed look is a copy of the unselected look, so pressing a button does not restyle
		// it.
		tmpButton.setPressedStyle(tmpButton.getNormalStyle().copy());
	    }
	    dialInput.show("Center", true);
	}
    }

    public final void pointerPressed(int pointerX, int pointerY) {
	super.pointerPressed(pointerX, pointerY);
    }

    /**
     * The component that the focus moves to on up from this cell.
     */
    public final void setNext(Component next) {
	setNextFocusUp(next);
    }

    private boolean editable;

    /** Whether the player may set this cell (given cells are not). */
    public final boolean isEditable() {
	return editable;
    }

    /** An editable cell takes the focus, so that the keypad reaches it; given cells are skipped. */
    public final void setEditable(boolean editable) {
	this.editable = editable;
	setFocusable(editable);
    }
}
