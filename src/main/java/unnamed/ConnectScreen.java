package unnamed;

import app.AppMidlet;

/**
 * The connect step. At start it tells the server the phone's properties (first start only),
 * reads the user's account (number, pin, expiry date) and fetches the ad banners, then shows the
 * main menu. autoConnect reads the account in the background after a subscription SMS. Each
 * answer goes through GameBase.handleServerCode; no answer at all (offline) just goes on.
 */
public final class ConnectScreen extends AdScreen {

    private boolean firstStart = false;

    public ConnectScreen() {
        super("wsrq");
    }

    public final void showConnect(boolean firstStart) {
        this.firstStart = firstStart;
        GameBase.showScreen(this);
    }

    public final void autoConnect() {
        new Thread() {
            public void run() {
                updateUser();
            }
        }.start();
    }

    public final void sendMessage() {
        if (firstStart) {
            BinaryPayload reply = ask(RequestFactory.getInstance().updatePhonePropsRequest(AppMidlet.getPhoneProp(), ""));
            if (reply != null && !GameBase.handleServerCode(reply.kind, reply.payload)) {
                return;
            }
        }
        if (updateUser() == null) {
            return;
        }
        if (!AppMidlet.appSettings.adsDisabled) {
            loadAds();
        }
        if (isDone()) {
            GameBase.showHome();
        }
    }

    /**
     * The reply to request, or null when there is none.
     */
    static BinaryPayload ask(HttpRequest request) {
        try {
            byte[] data = NetworkClient.getInstance().send(request);
            if (data != null) {
                return new BinaryPayload(data);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Asks for the user's account. Kind 2 carries "number,pin,expiry date" for a subscribed user,
     * which is stored; any other kind leaves the settings as they are. Returns the reply (kind 0
     * and "noint" when offline), or null when handleServerCode has taken over.
     */
    static BinaryPayload updateUser() {
        BinaryPayload reply = ask(RequestFactory.getInstance().getUserInfoRequest());
        DisplayManager.getInstance().setLoggedIn(reply != null);
        if (reply == null) {
            reply = new BinaryPayload();
            reply.payload = "noint".getBytes();
            return reply;
        }
        if (!GameBase.handleServerCode(reply.kind, reply.payload)) {
            return null;
        }
        if (reply.kind == 2) {
            String text = new String(reply.payload);
            int a = text.indexOf(',');
            int b = text.indexOf(',', a + 1);
            if (a > 0 && b > a) {
                AppMidlet.appSettings.userName = text.substring(0, a);
                AppMidlet.appSettings.pinCode = text.substring(a + 1, b);
                AppMidlet.appSettings.lastUpdate = text.substring(b + 1);
                RecordCache.getInstance().storeRecordIndex("AppSettings", null, AppMidlet.appSettings, true);
            }
        }
        return reply;
    }

    /**
     * Asks for the account of the number entered (sent as the msisdn). Stored when the server
     * knows it as subscribed; otherwise the number is dropped and the server's text shown.
     */
    static void sendNumber(String number) {
        String before = AppMidlet.appSettings.userName;
        AppMidlet.appSettings.userName = number;
        BinaryPayload reply = updateUser();
        if (reply == null) {
            return;
        }
        if (reply.kind != 2) {
            AppMidlet.appSettings.userName = before;
            Dialog.confirm("note", new String(reply.payload), "ok", null);
        }
        GameBase.showHome();
    }

    /**
     * Asks for the banner newer than the stored one (its key is the version) and stores it as
     * "RMSAds1" to "RMSAds6", one per screen that shows ads. Kind 2 is a banner record.
     */
    private void loadAds() {
        AdRecord ad = new AdRecord();
        RecordCache.getInstance().loadFirstRecord("RMSAds1", null, ad, true);
        BinaryPayload reply = ask(RequestFactory.getInstance().getAdvertRequest(GameBase.screenWidth + "x" + GameBase.screenHeight, ad.key));
        if (reply != null && reply.kind == 2) {
            try {
                ad.readFromBytes(reply.payload);
                for (int n = 1; n <= 6; n++) {
                    RecordCache.getInstance().storeRecordIndex("RMSAds" + n, null, ad, true);
                }
            } catch (Exception e) {
            }
        }
    }
}
