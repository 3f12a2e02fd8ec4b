package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Posted on the UI thread: puts a received message into the open conversation.
 */
final class MessageDelivery implements Runnable {
    private final ChatController chat;
    private final ChatMessage message;

    MessageDelivery(ChatController chat, ChatMessage message) {
        this.chat = chat;
        this.message = message;
    }

    public final void run() {
        try {
            ChatController.appendIncomingMessage(chat, false, new String(message.payload, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
    }
}
