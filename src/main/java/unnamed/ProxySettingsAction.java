/*
 * When fired, builds and shows a proxy settings screen with an IP field and a port field for the
 * menu entry's key. The save button passes both fields and the key to a SaveSettingsListener, and
 * the screen's commands go to a BackToMenuListener for the same menu and key.
 */
package unnamed;

final class ProxySettingsAction implements ActionHandler{
    
    private final MenuEntry owner;
    
ProxySettingsAction(MenuEntry owner) {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
        
        MainMenuScreen2 menu = MenuEntry.getMenu(owner);
        String key = MenuEntry.getKey(owner);
        TextLabel ipLabel = new TextLabel("IP");
        TextLabel portLabel = new TextLabel("port");
        InputField dest1 = new InputField(10);
        InputField dest2 = new InputField(10);
        dest2.setText("123");
        Screen setup = new AnimatedChatScreen("prxstgs");
        setup.setLayout(new LinearLayout(2));

        dest2.setColumns(2);

        // Both titled panels are built with one shared width, the larger of the two label font
        // widths.
        int width1 = Math.max(ipLabel.getFont().getWidth(), 0);
        int mWidth = Math.max(portLabel.getFont().getWidth(), width1);
        Panel f1 = MainMenuScreen2.createTitledPanel(ipLabel, dest1, mWidth);
        Panel f2 = MainMenuScreen2.createTitledPanel(portLabel, dest2, mWidth);

        Button done = new Button("save");
        Panel bottomEast = new Panel(new BoxLayout(4));
        bottomEast.add(done);
        // This method saves nothing itself; saving is left to the listener, which holds the two
        // field objects.
        done.addActionListener(new SaveSettingsListener(menu, dest1, dest2, key));

        MainMenuScreen2.addAll(setup, new Component[]{f1, f2, bottomEast});
        setup.add(MainMenuScreen2.buildHeader());
        setup.add(MainMenuScreen2.buildFooter());
        // The same back command is both listed and set as the screen's back command.
        setup.addCommand(GameBase.backCommand());
        setup.setBackCommand(GameBase.backCommand());
        setup.setCommandListener(new BackToMenuListener(menu, key));
        GameBase.showScreen(setup);
    }
    
}
