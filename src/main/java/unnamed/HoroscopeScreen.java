package unnamed;

/**
 * The horoscope (main menu entry 3): a button per sign, and a sign's form with the day's date and
 * the sign's text. The texts are kept in the record store "RMSHoroscope" (a HoroscopeRecord: the
 * date, the twelve sign texts and a version), shown from there at once and refreshed from the
 * server.
 */
public final class HoroscopeScreen extends GameBase {
    /**
     * The signs, as the buttons name them and as the record's texts are keyed.
     */
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    private final HoroscopeRecord horoscope = new HoroscopeRecord();
    private Screen form;
    private TextLabel signField;
    private TextLabel dateField;
    private TextArea detailField;
    private String formKey = "";

    /**
     * The signs' screen, titled by key. The first call of a visit loads the stored horoscope.
     */
    public final Screen createForm(String key, boolean first) {
        if (first) {
            RecordCache.getInstance().loadFirstRecord("RMSHoroscope", null, this.horoscope, true);
        }
        String[] icons = new String[SIGNS.length];
        for (int i = 0; i < SIGNS.length; i++) {
            icons[i] = SIGNS[i].toLowerCase() + ".png";
        }
        Screen menu = createMenu(key, mainKey, SIGNS, icons, new SignButtonListener(this), true);
        menu.setCommandListener(new SignMenuListener(this, menu));
        this.formKey = key;
        return menu;
    }

    /**
     * The sign's form: the sign with its icon, the date and the text of the stored horoscope, then
     * a request for a newer one.
     */
    public final void showSign(String name, Image2 icon) {
        Screen screen = new AnimatedChatScreen(this.formKey);
        screen.setLayout(new LinearLayout(LinearLayout.Y_AXIS));
        this.signField = new TextLabel(icon);
        this.signField.setText(name);
        this.dateField = new TextLabel("");
        this.detailField = new TextArea(6, 50);
        this.detailField.setEditable(false);
        addAll(screen, new Component[]{this.signField, this.dateField, this.detailField});
        screen.addCommand(backCommand());
        screen.setBackCommand(backCommand());
        screen.setCommandListener(new SignPageBackListener(this, this.formKey));
        this.form = screen;
        // A visit without a stored horoscope shows the texts once the server's arrive.
        if (!this.horoscope.values.isEmpty()) {
            showHoroscope(this);
        }
        showScreen(screen);
        new HoroscopeFetchThread(this).start();
    }

    static HoroscopeRecord getHoroscope(HoroscopeScreen screen) {
        return screen.horoscope;
    }

    /**
     * Fills the sign's form through the display's queue.
     */
    static void showHoroscope(HoroscopeScreen screen) {
        DisplayManager.getInstance().post(new HoroscopeUpdater(screen));
    }

    static TextLabel getDateField(HoroscopeScreen screen) {
        return screen.dateField;
    }

    static TextArea getDetailField(HoroscopeScreen screen) {
        return screen.detailField;
    }

    static TextLabel getSignField(HoroscopeScreen screen) {
        return screen.signField;
    }

    static Screen getForm(HoroscopeScreen screen) {
        return screen.form;
    }
}
