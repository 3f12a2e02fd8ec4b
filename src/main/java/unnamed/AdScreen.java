package unnamed;

/**
 * A wait screen: the "RMSAds1" banner, its title (a bundle key such as "wsrq") and the loader.
 * Once shown, it runs sendMessage on a thread of its own, once. Back leaves it for the main
 * menu; isDone then tells the running work that the user has gone.
 */
public class AdScreen extends AnimatedChatScreen {

    private boolean started = false;
    private boolean cancelled = false;

    public AdScreen(String title) {
        super(title);
        setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        AdRecord ad = new AdRecord();
        RecordCache.getInstance().loadFirstRecord("RMSAds1", null, ad, true);
        add(new AdBanner(ad));
        // The clock takes the title bar, so the title's text shows in the content.
        LocalizedItem text = new LocalizedItem(title, 2, 20);
        text.setEditable(false);
        text.setFocusable(false);
        text.setAlignment(CellStyle.CENTER);
        add(text);
        TextLabel loader = new TextLabel(GameBase.getLoader());
        loader.setAlignment(CellStyle.CENTER);
        add(loader);
        addCommand(GameBase.backCommand());
        setBackCommand(GameBase.backCommand());
        addCommandListener(new ActionHandler() {
            public void actionPerformed(ActionEvent evt) {
                if (evt.getCommand() != null && evt.getCommand().getId() == 2) {
                    cancelled = true;
                    GameBase.showHome();
                }
            }
        });
    }

    /**
     * The work done while the screen shows; a plain wait screen does none.
     */
    public void sendMessage() {
    }

    /**
     * False once the user has left the screen with back.
     */
    public final boolean isDone() {
        return !cancelled;
    }

    public void handleShown() {
        super.handleShown();
        if (!started) {
            started = true;
            new Thread() {
                public void run() {
                    sendMessage();
                }
            }.start();
        }
    }
}
