/*
 * Button whose text is a dial string; pressing it calls a single number or offers a choice of
 * several.
 */
package unnamed;

import java.util.Vector;

public final class DialButton extends Button implements ActionHandler {
	public DialButton(final String phoneNumber) {
		super(phoneNumber);
		setActionHandler(this);
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		evt.consume();
		final String fullCall = getText();
		int commaIndex = fullCall.indexOf(",");
		int startIndex = 0;
		// With commas, such as "111:home,222", each part is cut at its first colon, giving "111"
		// and "222". The parts are offered in a wrapping combo box whose selection listener does
		// the dialing. With no comma, or a comma only at position 0, the whole text is called.
		if(commaIndex > 0) {
			final Vector dialArray = new Vector();
			for(; commaIndex > 0; commaIndex = fullCall.indexOf(",", startIndex)) {
				String number;
				int colonIndex;
				if((colonIndex = (number = fullCall.substring(startIndex, commaIndex)).indexOf(":")) > 0) number = number.substring(0, colonIndex);
				dialArray.addElement(number);
				startIndex = commaIndex + 1;
			}
			String number;
			int colonIndex;
			if((colonIndex = (number = fullCall.substring(startIndex, fullCall.length())).indexOf(":")) > 0) number = number.substring(0, colonIndex);
			dialArray.addElement(number);
			final ComboBox box;
			(box = new ComboBox(dialArray)).setSelectedIndex(0);
			box.setWrapping(true);
			box.addSelectionListener(new DialSelectionListener(this, box));
			Dialog.show("Dial", box, new Option[]{GameBase.closeCommand()});
		} else GameBase.callPhone(getText());
	}
}
