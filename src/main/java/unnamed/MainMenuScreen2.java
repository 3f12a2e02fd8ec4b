/*
 * Builds and handles the settings menus. The constructor applies the "settings" theme. buildMenu
 * must run before handleAction, because it stores menuKey and lists the localized entries
 * menuKey_1 onward. handleAction then matches a chosen label against those entries and opens a
 * language picker, a connection-mode screen, an account screen or the proxy settings. buildPage,
 * buildFormPanel and showConnectionTest create the subscreens and attach listeners that hold this
 * screen.
 */
package unnamed;

import app.AppMidlet;

import javax.microedition.lcdui.TextField;

public final class MainMenuScreen2 extends GameBase {

    /**
     * Replaced on each buildFormPanel call, so it holds the numeric field of the latest form only.
     */
    InputField inputField;
    /**
     * Stays "" until buildMenu runs. Until then, handleAction looks up keys such as "_1".
     */
    private String menuKey = "";
    // the bundle holding the settings menus' theme and icons
    private static final String themeName = "settings";


    public MainMenuScreen2() {
        // The theme of the same name is loaded from the "settings" resource, and the inherited
        // currentKey records that name.
        AppContext.getInstance().setTheme(loadResource(themeName).getTheme(themeName));
        currentKey = themeName;
    }

    /**
     * Matches code against the localized labels of entries menuKey_1 to menuKey_4, so code is the
     * displayed text, not an index. A null code does nothing. A missing bundle key makes equals
     * false, so that entry is skipped.
     */
    public final void handleAction(String code) {
        if (code != null) {
            String key = "";

            key = menuKey+"_1";
            if (code.equals( (String)AppContext.getInstance().getResourceBundle().get(key)) ) {
                String title=key;
                // This screen is titled with the localized label, while the account screen below
                // uses the raw key.
                Screen screen = new AnimatedChatScreen((String)AppContext.getInstance().getResourceBundle().get(title));
                // The order must match the index rule below: 0 is English, 1 is French and 2 is
                // Arabic.
                String[] languages = {"English", "Fran\u00e7ais", "\u0639\u0631\u0628\u064a"};
                screen.setLayout(new LinearLayout(2));
                screen.setScrollable(false);
                final ComboBox languageList = new ComboBox(languages);
                // The active language is preselected, so choosing another one changes the selection.
                languageList.setSelectedIndex("fr".equals(AppMidlet.appSettings.language) ? 1 : "ar".equals(AppMidlet.appSettings.language) ? 2 : 0);
                languageList.setActive(true);
                // The listener gets the list and the entry key, so a new selection can be applied
                // and traced back to this entry.
                languageList.addSelectionListener(new LanguageChangeListener(this, languageList, title));
                screen.add(languageList);
                screen.addCommand(backCommand());
                screen.setBackCommand(backCommand());
                screen.addCommandListener(new BackToMenuListener(this, title));
                showScreen(screen);
                return;
            }

            key = menuKey+"_2";
            if (code.equals( (String)AppContext.getInstance().getResourceBundle().get(key)) ) {
                String title=key;
                showConnectionTest(title);
                return;
            }

            key = menuKey+"_3";
            if (code.equals( (String)AppContext.getInstance().getResourceBundle().get(key)) ) {
                // The guest check ignores case. Guests get the info page from buildPage, with
                // menuKey_3 as its code and TXT_SUB3 as its message, instead of account details.
                if(AppMidlet.appSettings.userName.equalsIgnoreCase("guest")) {
                    Screen screen = buildPage(menuKey+"_3","TXT_SUB3");
                    showScreen(screen);
                    return;
                }

                String title=key;
                Screen screen = new AnimatedChatScreen(title);
                screen.setLayout(new LinearLayout(2));

                final InputField numberField = new InputField(AppMidlet.appSettings.userName);
                numberField.setEditable(false);
                final InputField pinField = new InputField(AppMidlet.appSettings.pinCode);
                pinField.setEditable(false);
                final InputField expiryField = new InputField(AppMidlet.appSettings.lastUpdate);
                expiryField.setEditable(false);

                // labelWidth ends as the widest of the three labels, and each row uses it so the
                // fields line up.
                int labelWidth = 0;
                final TextLabel numberLabel = new TextLabel("mobno");
                labelWidth = Math.max(numberLabel.getPreferredWidth(), labelWidth);
                final TextLabel pinLabel = new TextLabel("pin");
                labelWidth = Math.max(pinLabel.getPreferredWidth(), labelWidth);
                final TextLabel expiryLabel = new TextLabel("expdat");
                labelWidth = Math.max(expiryLabel.getPreferredWidth(), labelWidth);

                final Panel numberRow = createTitled(numberLabel.getText(), numberField, labelWidth);
                final Panel pinRow = createTitled(pinLabel.getText(), pinField, labelWidth);
                final Panel expiryRow = createTitled(expiryLabel.getText(), expiryField, labelWidth);

                // The renew button and its spacer appear only for user names that don't start with
                // "TestUser". Those accounts get just the three read-only rows.
                if (!AppMidlet.appSettings.userName.startsWith("TestUser")) {
                    final Button renewButton = new Button("ren");
                    renewButton.addActionListener(new RefreshActionListener(this));
                    // An asterisk is appended to the button's text.
                    renewButton.setText(renewButton.getText()+"*");
                    // centre the button horizontally through equal side margins
                    int margin = (screen.getWidth() - renewButton.getPreferredWidth() - renewButton.getHorizontalInsets()) / 2;
                    // Take a screen width of 240, a preferred width of 80 and insets of 10. The
                    // margin is (240-80-10)/2 = 75 on sides 1 and 3. Both the normal and pressed
                    // styles get it, so pressing does not move the button.
                    renewButton.getStyle().setMargin(1, margin);
                    renewButton.getStyle().setMargin(3, margin);
                    renewButton.getPressedStyle().setMargin(1, margin);
                    renewButton.getPressedStyle().setMargin(3, margin);
                    final TextLabel spacer = new TextLabel(" ");
                    addAll(screen, new Component[] {numberRow, pinRow, expiryRow, renewButton, spacer});
                } else {
                    addAll(screen, new Component[] {numberRow, pinRow, expiryRow});
                }

                screen.addCommand(backCommand());
                screen.setBackCommand(backCommand());
                // The extra "fc" option, id 34, goes to AccountCommandListener, which also
                // receives the key and the screen.
                screen.addCommand(new Option("fc", 34));
                screen.addCommandListener(new AccountCommandListener(this, title, screen));
                showScreen(screen);
                return;
            }

            // The proxy settings: the last entry, which buildMenu leaves out of "ovi" builds.
            key = menuKey+"_4";
            if (code.equals( (String)AppContext.getInstance().getResourceBundle().get(key)) ) {
                // The proxy action is run at once with a null event, using a MenuEntry built from
                // this screen and the key.
                new ProxySettingsAction(new MenuEntry(this, key)).actionPerformed(null);
            }
        }
    }

    /**
     * The spacers above and below the proxy form's rows.
     */
    static Component buildHeader() {
        return new TextLabel(" ");
    }

    /**
     * Like buildHeader, this makes a new label on every call, so the header and footer are
     * separate components.
     */
    static Component buildFooter() {
        return new TextLabel(" ");
    }

    public final Screen buildMenu(String code) {
        // Stored so that later handleAction calls look up this menu's entries.
        menuKey = code;

        String title = "";
        String total = "";
        String key = "";
        int pos = 1;

        title = menuKey+"_T";
        total = menuKey+"_S";

        int ntotal = 0;
        String []titles = null;

        final String backStyle = "settings";

        // The entry count is parsed from menuKey_S. A missing or non-numeric value makes parseInt
        // throw.
        ntotal = Integer.parseInt( (String)AppContext.getInstance().getResourceBundle().get(total));
        // The "ovi" property drops the last entry. With a count of 4, only entries 1 to 3 are
        // built, which leaves out the proxy entry.
        if(AppMidlet.getInstance().getAppProperty("ovi").equalsIgnoreCase("true")) {
            ntotal--;
        }

        // The arrays are sized after the decrement, so indexes 0 to ntotal-1 hold entries 1 to
        // ntotal.
        titles = new String[ntotal];
        String []icons = new String[ntotal];

        for (pos=1;pos<=ntotal;pos++) {
            key = menuKey+"_"+String.valueOf(pos);
            titles[pos-1] = (String)AppContext.getInstance().getResourceBundle().get(key);

            key = menuKey+"_"+String.valueOf(pos)+"i";
            icons[pos-1] = (String)AppContext.getInstance().getResourceBundle().get(key);
            // A missing or empty icon key falls back to the lower-cased title. For example,
            // "Language" gives "language.png".
            if(icons[pos-1] == null || icons[pos-1].compareTo("") == 0) {
                icons[pos-1] = titles[pos-1].toLowerCase()+".png";
            }
        }

        // Menu selections go to a CommandForwarder around this screen. The screen's commands go to
        // SettingsMenuCommandListener.
        final Screen screen = super.createMenu(title, backStyle, titles, icons, new CommandForwarder(this), true);
        screen.addCommandListener(new SettingsMenuCommandListener(this, screen));

        return screen;
    }

    /**
     * code is passed to the back listener, and title is the bundle key of the main message.
     */
    public final Screen buildPage(String code, String title) {
        final Screen screen = new AnimatedChatScreen();
        screen.setLayout(new LinearLayout(2));

        final LocalizedItem messageItem = new LocalizedItem((String)AppContext.getInstance().getResourceBundle().get(title), 1, 10);
        final LocalizedItem subItem = new LocalizedItem((String)AppContext.getInstance().getResourceBundle().get("TXT_SUB4"), 1, 10);

        messageItem.setFocusable(false);
        subItem.setFocusable(false);

        final String go = (String)AppContext.getInstance().getResourceBundle().get("go")+"!";
        final Button gobutton = new Button(go);

        // The same border is set on the normal, focused and pressed styles, so focus and pressing
        // don't change the frame.
        gobutton.getStyle().setBorder(Font.createBorder(0, (byte)1, 16));
        gobutton.getFocusedStyle().setBorder(Font.createBorder(0, (byte)1, 16));
        gobutton.getPressedStyle().setBorder(Font.createBorder(0, (byte)1, 16));
        gobutton.setAlignment(4);
        // The int cast truncates, so a preferred height of 25 becomes 37.
        gobutton.setPreferredHeight((int)(gobutton.getPreferredHeight()*1.5));
        gobutton.getStyle().setMargins(20,20,20,20);
        gobutton.getFocusedStyle().setMargins(20,20,20,20);
        gobutton.getPressedStyle().setMargins(20,20,20,20);
        gobutton.addActionListener(new GoActionListener());

        final String here = (String)AppContext.getInstance().getResourceBundle().get("clickhere")+"!";
        final Button hbutton = new Button(here);

        hbutton.setAlignment(3);
        hbutton.addActionListener(new OpenNumberFormListener(this, screen));

        final Panel row = new Panel(new BoxLayout(1));
        row.add(subItem);
        row.add(hbutton);
        // The row height is 1.5 times the two children together. For heights of 20 and 30, the row
        // is 75.
        row.setPreferredHeight( (int)( (subItem.getPreferredHeight()+hbutton.getPreferredHeight())*1.5) );
        row.getStyle().setPadding( (byte)3, 10);

        addAll(screen, new Component[] {messageItem, gobutton, row});
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());

        // The back command goes to BackToMenuOrHomeListener with this page's code.
        final ActionHandler submitListener = new BackToMenuOrHomeListener(this, code);
        screen.addCommandListener(submitListener);

        return screen;

    }

    /**
     * Centers a title, a numeric field and a submit button with spacers on the north, east and
     * west. Back returns through BackToScreenListener to destination.
     */
    public final Screen buildFormPanel(String title, Screen destination) {
        final Screen screen = new AnimatedChatScreen();
        screen.setLayout(new Layout());
        final TextLabel northSpacer = new TextLabel("");
        screen.add("North", northSpacer);
        final TextLabel eastSpacer = new TextLabel("");
        screen.add("East", eastSpacer);
        final TextLabel westSpacer = new TextLabel("");
        screen.add("West", westSpacer);
        final Panel content = new Panel(new LinearLayout(2));
        screen.add("Center", content);
        final TextLabel titleLabel = new TextLabel(title);
        // The width of 10, setMaxSize(10), NUMERIC and the single "123" input mode limit entry to
        // at most 10 digits.
        inputField = new InputField(10);
        inputField.setConstraints(TextField.NUMERIC);
        inputField.setInputModeOrder(new String[] {
            "123"
        });
        inputField.setMaxSize(10);
        final Button button = new Button("submit");
        button.setAlignment(4);
        button.addActionListener(new OpenWsrqListener(this, screen));
        content.add(titleLabel);
        content.add(inputField);
        content.add(button);
        // Centers the content in the space under the title. With a height of 320, a title of 30,
        // insets of 4 and content of 100, the spacer is 160-30-4-50 = 76.
        northSpacer.setPreferredHeight(screen.getHeight() / 2 - screen.getTitle().getPreferredHeight()
                - screen.getTitle().getVerticalInsets() - content.getPreferredHeight() / 2);
        // Each side gets half the width minus 0.6 times the content width, which leaves 1.2 times
        // the content width in the middle. With 240 and 100, that is 120-60 = 60.
        final int sideWidth = (int)(screen.getWidth() / 2 - content.getPreferredWidth() * 1.2 / 2.0);
        eastSpacer.setPreferredWidth(sideWidth);
        westSpacer.setPreferredWidth(sideWidth);
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        final ActionHandler focusActionListener = new BackToScreenListener(this, destination);
        screen.addCommandListener(focusActionListener);

        return screen;
    }

    public final void showConnectionTest(final String code) {
        final Screen screen = new AnimatedChatScreen(code);

        screen.setLayout(new LinearLayout(2));

        // The three choices share one group, which is passed to SaveConnectionListener together
        // with the code.
        final ItemSelectionGroup group = new ItemSelectionGroup();
        final TextLabel tx;
        final SelectableItem testItem1;
        final SelectableItem testItem2;
        final SelectableItem testItem3;

        tx = new TextLabel("psofc");
        screen.add(tx);
        testItem1 = new SelectableItem("alctd");
        testItem2 = new SelectableItem("alofln");
        testItem3 = new SelectableItem("aet");

        testItem1.setGap(10);
        testItem2.setGap(10);
        testItem3.setGap(10);

        group.addItem(testItem1);
        group.addItem(testItem2);
        group.addItem(testItem3);

        screen.add(testItem1);
        screen.add(testItem2);
        screen.add(testItem3);

        final Button sb = new Button("save");
        final Panel panel3 = new Panel(new BoxLayout(4));
        panel3.add(sb);
        screen.add(panel3);
        sb.addActionListener(new SaveConnectionListener(this, group, code));
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        screen.addCommand(new Option("test conx.",151));
        screen.addCommandListener(new ConnectionCommandListener(this, code));

        // The preset selection and the focus are applied only after the screen is shown.
        showScreen(screen);

        // Mode 0 selects the third item. Otherwise autoLogin selects the first, and no autoLogin
        // selects the second.
        if (AppMidlet.appSettings.mode == 0) {
            testItem3.setSelected(true);
            testItem3.requestFocus();
        }
        else {
            if (AppMidlet.appSettings.autoLogin) {
                testItem1.setSelected(true);
                testItem1.requestFocus();
            }
            else {
                testItem2.setSelected(true);
                testItem2.requestFocus();
            }
        }
    }


}
