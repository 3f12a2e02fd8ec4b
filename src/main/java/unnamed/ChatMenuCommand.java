package unnamed;

final class ChatMenuCommand extends Option {
	private final InputField input;

	/**
	 * Binds the option to the input field it acts on.
	 */
	ChatMenuCommand(InputField field, String name, int id) {
		super(name, id);
		input = field;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Option 1 resets the field's timing and busy flags and then submits it; option 2 clears
		// it.
		evt.consume();
		switch(getId()) {
			case 1:
				InputField.setLastTime(input, System.currentTimeMillis());
				InputField.setBusy(input, false);
				InputField.setPending(input, false);
				input.submit();
			break;
			case 2:
				evt.consume();
				input.clear();
			break;
		}
	}
}
