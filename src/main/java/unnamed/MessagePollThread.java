package unnamed;

/**
 * Follows a contact-state sync: asks the server for the user's new messages since the last server
 * time (getMessageCounterRequest), routes each, waits, then asks for the next sync, which starts
 * the next follow-up. The reply is a Contact record whose items are the messages, the last a kind
 * 7 with the server time. A refused or failed poll ends the chain until the contact list is shown
 * again.
 */
final class MessagePollThread extends Thread {
    // Milliseconds between two polls.
    private static final long INTERVAL = 4000L;
    private final ChatController controller;

    MessagePollThread(ChatController controller) {
        this.controller = controller;
    }

    public final void run() {
        boolean again = false;
        try {
            HttpRequest request = RequestFactory.getInstance().getMessageCounterRequest(ChatController.getLastPing(controller));
            BinaryPayload reply = new BinaryPayload(NetworkClient.getInstance().send(request));
            if (reply.kind == 2) {
                Contact inbox = new Contact();
                inbox.readFromBytes(reply.payload);
                boolean added = false;
                for (int i = 0; i < inbox.items.size(); i++) {
                    added |= ChatController.routeMessage(controller, (ChatMessage) inbox.items.elementAt(i));
                }
                // A new contact's state is asked for at once; the list shows the changes.
                ChatController.refreshContacts(controller, added);
                again = true;
            }
        } catch (Exception e) {
        }
        try {
            Thread.sleep(INTERVAL);
        } catch (InterruptedException e) {
        }
        ChatController.setFollowUpRunning(controller, false);
        ChatController.setFollowUpPending(controller, true);
        if (again) {
            controller.startSync();
        }
    }
}
