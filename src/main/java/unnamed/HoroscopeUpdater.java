package unnamed;

final class HoroscopeUpdater implements Runnable {
    private final HoroscopeScreen owner;

    HoroscopeUpdater(HoroscopeScreen horoscopeScreen) {
        this.owner = horoscopeScreen;
    }

    @Override
    public final void run() {
        // The detail text is looked up in values by the sign field's current text. The form
        // is refreshed after both fields are set.
        HoroscopeScreen.getDateField(this.owner).setText(HoroscopeScreen.getHoroscope(this.owner).date);
        HoroscopeScreen.getDetailField(this.owner).setText((String) HoroscopeScreen.getHoroscope(this.owner).values.get(HoroscopeScreen.getSignField(this.owner).getText()));
        HoroscopeScreen.getForm(this.owner).refresh();
    }
}
