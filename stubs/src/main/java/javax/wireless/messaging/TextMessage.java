/*
 * Stand-in for the Wireless Messaging API (JSR 120) interface javax.wireless.messaging.TextMessage:
 * only the members the app's SmsSender and the sms stand-in use.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    String getPayloadText();

    void setPayloadText(String text);
}
