package unnamed;

/**
 * Sends the open conversation's input text to its contact (sendChatRequest) and, once the server
 * took it, shows it as the user's own message and marks the chat connected.
 */
final class SendThread extends Thread {
    private final ChatController owner;

    SendThread(ChatController owner) {
        this.owner = owner;
    }

    public final void run() {
        String text = ChatController.getChatForm(owner).getText();
        try {
            HttpRequest request = RequestFactory.getInstance().sendChatRequest(ChatController.getCurrentChatId(owner), text);
            BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(request));
            if (!GameBase.handleServerCode(reply.kind, reply.payload)) {
                return;
            }
            if (reply.kind > 0) {
                ChatController.appendOwnMessage(owner, true);
                DisplayManager.getInstance().post(new MarkConnectedTask(this));
            } else {
                Dialog.showMessage("error", new String(reply.payload), 4, null, "ok", null);
            }
        } catch (Exception e) {
            ChatController.setConnected(owner, false);
            Dialog.showMessage("error", "cnssms", 3, null, "ok", null);
        }
    }

    static ChatController getOwner(SendThread thread) {
        return thread.owner;
    }
}
