/*
 * Fetches the horoscope on a background thread, sending the cached version, then passes the
 * response kind to GameBase.handleServerCode. If that returns true, kind 10 ends without change,
 * kind 0 or below shows the payload as an error, and kind 2 parses the payload into the cached
 * horoscope, stores it and shows it. Any exception shows a generic error dialog.
 */
package unnamed;

final class HoroscopeFetchThread extends Thread {
    private final HoroscopeScreen owner;

    HoroscopeFetchThread(HoroscopeScreen horoscopeScreen) {
        this.owner = horoscopeScreen;
    }

    @Override
    public final void run() {
        try {
            BinaryPayload binaryPayload = new BinaryPayload(NetworkClient.getInstance().send(RequestFactory.getInstance().getHoroscopeRequest("zodiac", HoroscopeScreen.getHoroscope(this.owner).version)));
            if (GameBase.handleServerCode(binaryPayload.kind, binaryPayload.payload)) {
                if (binaryPayload.kind == 10) {
                    return;
                }
                if (binaryPayload.kind <= 0) {
                    Dialog.show("error", new String(binaryPayload.payload), 4, null, "ok", null);
                } else if (binaryPayload.kind == 2) {
                    HoroscopeScreen.getHoroscope(this.owner).readFromBytes(binaryPayload.payload);
                    RecordCache.getInstance().readFirstRecord("RMSHoroscope", null, HoroscopeScreen.getHoroscope(this.owner));
                    HoroscopeScreen.showHoroscope(this.owner);
                }
            }
        } catch (Exception e) {
            Dialog.show("error", "cnssms", 4, null, "ok", null);
        }
    }
}
