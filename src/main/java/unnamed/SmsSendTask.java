package unnamed;

/**
 * Runs one send: posts phoneNumber and message with the stored settings, reports the reply in dialogs,
 * then shows the compose form again.
 */
final class SmsSendTask implements Runnable {

    private final String phoneNumber;
    private final String message;
    private final OperatorSmsScreen app;

    SmsSendTask(OperatorSmsScreen app, String phoneNumber, String message) {
        this.app = app;
        this.phoneNumber = phoneNumber;
        this.message = message;
    }

    public final void run() {
        app.requestUpdate();

        GameBase.centerTitle(OperatorSmsScreen.getComposeForm(this.app));
        Object accepted = null;
        String key = null;
        // In mode 16 the key carries the captcha text after phoneNumber, e.g. "5551234" with captcha
        // "ab12" gives "5551234:ab12"; otherwise the key is phoneNumber alone.
        if (OperatorSmsScreen.getMode(this.app) == 16) {
            key = this.phoneNumber + ":" + OperatorSmsScreen.getCaptchaField(this.app).getText();
        } else {
            key = this.phoneNumber;
        }
        // The first argument is the first three characters of phoneNumber ("555" above). It needs at
        // least three, since this call sits outside the try and a shorter value throws out of run.
        HttpRequest request = RequestFactory.getInstance().registerRequest(this.phoneNumber.substring(0, 3), key, this.message,
                OperatorSmsScreen.getSettings(this.app).accountName,
                OperatorSmsScreen.getSettings(this.app).userName, OperatorSmsScreen.getSettings(this.app).password,
                OperatorSmsScreen.getOperatorName(this.app));

        try {

            byte[] data = NetworkClient.getInstance().send(request);
            // The mode 16 balance reload runs once the request returns, before the reply is
            // parsed.
            if (OperatorSmsScreen.getMode(this.app) == 16) {
                this.app.loadBalance();
            }
            BinaryPayload payload = new BinaryPayload(data);

            if (!GameBase.handleServerCode(payload.kind, payload.payload)) {
                this.app.saveMessage(this.phoneNumber, this.message);
                Dialog.show("info", "msio", 4, null, "ok",
                        null, 2000L);
                // Returning here skips the pushScreen at the end, so the compose form is not shown
                // again.
                return;
            }

            switch (payload.kind) {
                case 10:
                    this.app.saveMessage(this.phoneNumber, this.message);

                    Thread.sleep(300);

                    Dialog.confirm("note", "setof", "ok",
                            null);
                    Dialog.show("info", "msio", 4, null, "ok",
                            null, 2000L);

                    break;
                // Kind 1 is the only outcome that does not call saveMessage.
                case 1:
                    String resp = new String(payload.payload);
                    Dialog.show("WEB2SMS", "to: " + this.phoneNumber + "\n" + resp, 4, null, "ok",
                            null);

                    try {
                        // The label gets the reply past the first colon and one more character,
                        // e.g. "Left: 12" gives "12". Any exception is ignored and the label keeps
                        // its text.
                        OperatorSmsScreen.getSmsLeftLabel(this.app).setText(resp.substring(resp.indexOf(":") + 2, resp.length()));
                    } catch (Exception e) {
                    }

                    break;
                default:
                    this.app.saveMessage(this.phoneNumber, this.message);
                    Dialog.show("WEB2SMS", "to: " + this.phoneNumber + "\n" + new String(payload.payload), 3, null, "ok",
                            null);
                    Dialog.show("info", "msio", 4, null, "ok",
                            null, 2000L);
            }

        } catch (Exception e) {
            // Any failure, including an interrupted sleep, keeps the message and shows the cnssms
            // property text.
            this.app.saveMessage(this.phoneNumber, this.message);
            Dialog.show("WEB2SMS", "to: " + this.phoneNumber + "\n" +
                    AppContext.getInstance().getResourceBundle().get("cnssms"), 3, null, "ok",
                    null);

            Dialog.show("info", "msio", 4, null, "ok",
                    null, 2000L);
        }

        GameBase.pushScreen(OperatorSmsScreen.getComposeForm(this.app));
    }
}
