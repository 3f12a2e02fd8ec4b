package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends a Message as an SMS through the Wireless Messaging API.
 */
public final class SmsSender {

    private SmsSender() {
    }

    /**
     * Sends the message's text to its number (Message.recipient). Returns 1 when sent, 0 when
     * opening or sending fails.
     */
    public static int send(Message message) {
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open("sms://" + message.recipient);
            TextMessage text = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            text.setPayloadText(new String(message.body));
            connection.send(text);
            return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
