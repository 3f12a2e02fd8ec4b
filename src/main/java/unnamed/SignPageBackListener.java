/*
 * Handles a sign page's back command by building a fresh horoscope form for the key it was given
 * and showing it.
 */
package unnamed;

final class SignPageBackListener implements ActionHandler {
    private final String key;
    private final HoroscopeScreen owner;

    SignPageBackListener(HoroscopeScreen horoscopeScreen, String key) {
        this.owner = horoscopeScreen;
        this.key = key;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Reacts only to command index 2, the index used by backCommand.
        if (actionEvent.getCommand().getId() == 2) {
            // The key from construction is reused on every press.
            GameBase.showScreen(this.owner.createForm(this.key, false));
        }
    }
}
