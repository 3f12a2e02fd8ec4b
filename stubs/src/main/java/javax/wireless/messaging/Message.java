/*
 * Stand-in for the Wireless Messaging API (JSR 120) interface javax.wireless.messaging.Message,
 * which no registry serves: only the member the app's SmsSender and the sms stand-in use.
 */
package javax.wireless.messaging;

public interface Message {
    String getAddress();
}
