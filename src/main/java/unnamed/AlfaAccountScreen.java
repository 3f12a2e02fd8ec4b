/*
 * Runs the Alfa operator account screens. The constructor loads the stored account and wraps it in
 * an OperatorSmsScreen. openOperation shows a menu of the operation ids listed for the account's
 * level. handleAction sends a pressed label to the matching operation. openOperation must run
 * before handleAction, because every lookup key in handleAction is built from the currentKey2 that
 * openOperation sets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.TextField;

public final class AlfaAccountScreen extends GameBase implements NamedScreen {
   /**
    * Filled from the first "OpcoAccAlfa" record; its level picks the bundle entry that lists the
    * menu's operations.
    */
   private UserRecord account = null;
   private String currentKey2 = "";
   private OperatorSmsScreen accountPanel;
   
   public AlfaAccountScreen() {
      AppContext.getInstance().setTheme(loadResource(chatKey).getTheme(chatKey));
      currentKey = chatKey;
      account = new UserRecord();
      account.type = 16;
      account.accountName = "alfa";
      RecordCache.getInstance().loadFirstRecord("OpcoAccAlfa", null, account, false);
      // Built after loading, so the panel is handed the same account object with the stored values
      // already in it.
      accountPanel = new OperatorSmsScreen(account, "OpcoAccAlfa", (byte)16, "ALFA", this);
   }

   public final void openOperation(String operationKey) {
      currentKey2 = operationKey;
      String titleKey = operationKey + "_T";
      String menuStyle = "mic1";
      // The bundle entry "ALFA_<level>" is a comma-separated list of operation ids, and one must
      // exist for the account's level.
      String idList = (String)AppContext.getInstance().getResourceBundle().get("ALFA_" + String.valueOf(this.account.level));
      Vector ids = new Vector();
      int start = 0;

      int index;
      // Splits idList at commas: for "1,2,4" the loop adds "1" (start 2), then "2" (start 4).
      // Later passes find no comma, so the tail "4" is added after the loop.
      for(int pos = 0; pos < idList.length(); ++pos) {
         int comma;
         if ((comma = idList.indexOf(",", start)) > 0) {
            ids.addElement(idList.substring(start, comma));
            start = comma + 1;
         }
      }

      ids.addElement(idList.substring(start));
      String[] labels = new String[ids.size()];
      String[] icons = new String[ids.size()];

      // Each id gives a label from "<operationKey>_<id>" and an icon from the same key plus "i".
      // With no icon entry, a label "Balance" falls back to "balance.png".
      for(index = 0; index < ids.size(); ++index) {
         labels[index] = (String)AppContext.getInstance().getResourceBundle().get(operationKey + "_" + ids.elementAt(index));
         icons[index] = (String)AppContext.getInstance().getResourceBundle().get(operationKey + "_" + ids.elementAt(index) + "i");
         if (icons[index] == null || icons[index].compareTo("") == 0) {
            icons[index] = labels[index].toLowerCase() + ".png";
         }
      }

      Screen menu = this.createMenu(titleKey, menuStyle, labels, icons, new OperationButtonListener(this), true);
      menu.setCommandListener(new OperationCommandListener(this, menu));
      this.showScreen(menu);
      // At level 5 a note is shown and the account form opens at once in mode 0, over the menu
      // just shown.
      if (this.account.level == 5) {
         Dialog.show("note", "pfui", 4, (Image2)null, "ok", (String)null);
         this.accountPanel.showAccountForm(operationKey, (byte)0);
      }

   }

   /**
    * Compares the action with the bundle labels of the current operation's items "_1" to "_5"; a
    * null or unmatched action does nothing.
    */
   public final void handleAction(String action, Image2 image) {
      if (action == null) {
         return;
      }

      String topUpScreenKey;
      // Check each operation button
      if (action.equals(AppContext.getInstance().getResourceBundle().get(currentKey2 + "_1"))) {
         // While the panel's settings are missing, the first operation shows an info dialog and
         // opens the account form in mode 1 instead of the composer.
         if (accountPanel.isSettingsMissing()) {
            Dialog.show("minfo", "uprq", 1, null, "ok", null);
            accountPanel.showAccountForm(currentKey2 + "_1", (byte) 1);
            return;
         }
         accountPanel.showComposer(currentKey2 + "_1");
      } else if (action.equals(AppContext.getInstance().getResourceBundle().get(currentKey2 + "_2"))) {
         topUpScreenKey = currentKey2 + "_2";
         AlfaAccountScreen owner = this;
         Screen topUpScreen;
         (topUpScreen = new AnimatedChatScreen(topUpScreenKey + "_T")).setLayout(new LinearLayout(2));
         TextLabel headerLabel;
         (headerLabel = new TextLabel(image)).getStyle().setAlignment(0);
         InputField toField;
         (toField = new InputField()).setConstraints(TextField.PHONENUMBER);
         toField.setInputModeOrder(new String[]{"123"});
         InputField amountField;
         (amountField = new InputField()).setConstraints(TextField.NUMERIC);
         amountField.setInputModeOrder(new String[]{"123"});
         TextLabel toLabel;
         // Both titled rows get the wider of the two label widths, so widths 40 and 55 give 55 and
         // the input fields line up.
         int labelWidth = Math.max(0, (toLabel = new TextLabel("TXT_TO")).getPreferredWidth());
         TextLabel amountLabel;
         labelWidth = Math.max(labelWidth, (amountLabel = new TextLabel("TXT_AMOUNT")).getPreferredWidth());
         Button sendButton = new Button("send");
         Panel toPanel = createTitled(toLabel.getText(), toField, labelWidth);
         Panel amountPanel = createTitled(amountLabel.getText(), amountField, labelWidth);
         Panel buttonPanel = new Panel(new BoxLayout(4));
         buttonPanel.add(sendButton);
         // Sending and the screen's commands both work from the same number and amount fields,
         // through SmsSendListener and TransferCommandListener.
         sendButton.setActionHandler(new SmsSendListener(owner, toField, amountField));
         addAll(topUpScreen, new Component[]{headerLabel, toPanel, amountPanel, buttonPanel});
         topUpScreen.addCommand(backCommand());
         topUpScreen.setBackCommand(backCommand());
         topUpScreen.setCommandListener(new TransferCommandListener(owner, topUpScreenKey, toField, amountField));
         showScreen(topUpScreen);
      } else if (action.equals(AppContext.getInstance().getResourceBundle().get(currentKey2 + "_3"))) {
         // The third and fifth operations only show a notice that names the action.
         Dialog.show(null, action + " not implemented yet.\n Thank you", 4,
                 null, "ok", null);
      } else if (action.equals(AppContext.getInstance().getResourceBundle().get(currentKey2 + "_4"))) {
         // The fourth operation opens the account form in mode 0 under the plain operation key,
         // with no suffix.
         accountPanel.showAccountForm(currentKey2, (byte) 0);
      } else if (action.equals(AppContext.getInstance().getResourceBundle().get(currentKey2 + "_5"))) {
         Dialog.show(null, action + " not implemented yet.\n Thank you", 4,
                 null, "ok", null);
      }
   }

   public final void handleSelection(String operationKey) {
      this.openOperation(operationKey);
   }

   public final String getScreenName() {
      return "helpaccta";
   }
}
