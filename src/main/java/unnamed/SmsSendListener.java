/*
 * When its action fires, sends the phone and message field text as a premium message through
 * SmsSender, then clears both fields.
 */
package unnamed;

final class SmsSendListener implements ActionHandler {
	private final InputField phoneField;
	private final InputField messageField;

	SmsSendListener(AlfaAccountScreen screen, InputField toField, InputField messageField) {
		this.phoneField = toField;
		this.messageField = messageField;
	}

	public final void actionPerformed(ActionEvent e) {
		RequestFactory.getInstance();
		SmsSender.send(RequestFactory.createPremiumMessage(phoneField.getText(), messageField.getText()));
		phoneField.setText("");
		messageField.setText("");
	}
}
