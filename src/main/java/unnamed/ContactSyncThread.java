/*
 * Runs on its own thread to send the controller's contact nicknames, joined by commas, to the
 * server and merge the reply into the local contacts. Reply entries are matched by nickname: a
 * matched local contact takes the reply's type and gains its items, and an unmatched entry is
 * dropped. Afterwards, a pending follow-up is cleared, marked running and started as a
 * MessagePollThread.
 */
package unnamed;

final class ContactSyncThread extends Thread {
    public final void run() {
        try {
            StringBuffer namesBuffer = new StringBuffer();
            // The first name goes in without a leading comma, so contacts A, B, C give "A,B,C".
            // With no contacts the list is empty.
            if(!ChatController.getContacts(controller).contacts.hasNoEntries()) {
                namesBuffer.append(((Contact)ChatController.getContacts(controller).contacts.getEntries().elementAt(0)).nickName);
            } else {
                namesBuffer.append("");
            }
            for(int i = 1; i < ChatController.getContacts(controller).contacts.getEntries().size(); i++) {
                Contact contact = (Contact)ChatController.getContacts(controller).contacts.getEntries().elementAt(i);
                namesBuffer.append((new StringBuffer()).append(",").append(contact.nickName).toString());
            }

            HttpRequest request = RequestFactory.getInstance().getContactListRequest(namesBuffer.toString());
            byte[] responseData = NetworkClient.getInstance().send(request);
            BinaryPayload recv = new BinaryPayload(responseData);
            // Only a reply of kind 1 is parsed; other kinds leave the contacts and the refreshing
            // flag unchanged.
            if(recv.kind == 1) {
                EntryList matchList = new EntryList();
                matchList.readFromBytes(recv.payload);
                for(int i = 0; i < matchList.getEntries().size(); i++) {
                    Contact recvContact = (Contact)matchList.getEntries().elementAt(i);
                    Contact messageContact;
                    if((messageContact = ChatController.getContacts(controller).contacts.findEntry(recvContact.nickName)) == null) {
                        // Decrementing i after the removal keeps the next entry, which shifts into
                        // slot i, from being skipped.
                        matchList.removeEntry(i--);
                    } else {
                        messageContact.type = recvContact.type;
                        for(int j = 0; j < recvContact.items.size(); j++) {
                            messageContact.items.addElement(recvContact.items.elementAt(j));
                        }

                    }
                }

                ChatController.setRefreshing(controller, false);
            }
        }
        catch(Exception ex) {
        }
        // This check runs even when the request throws, because the exception is swallowed above,
        // so a pending follow-up still starts.
        if(ChatController.isFollowUpPending(controller)) {
            ChatController.setFollowUpPending(controller, false);
            ChatController.setFollowUpRunning(controller, true);
            (new MessagePollThread(controller)).start();
        }
    }

    private ContactSyncThread(ChatController controller, byte unused) {
        this.controller = controller;
    }

    ContactSyncThread(ChatController controller) {
        this(controller, (byte) 0);
    }

    private final ChatController controller;
}
