/*
 * Outgoing message holding recipient, subject and body bytes, with a pending flag.
 */
package unnamed;

public final class Message {
	public String recipient = "";
	public String subject = null;
	public byte[] body = null;
	public boolean pending = false;

	private Message() {
	    
	}

	public Message(String recipient, String title, String message, byte[] image) {
        this.recipient = recipient;
		subject = title;
		body = null;
		pending = true;
		// Bodies are cut to 160 characters before encoding. A null message leaves body null and
		// pending true; any text sets pending false.
		if(message != null && message.length() > 160) message = message.substring(0, 160);
		if(message != null) {
			body = message.getBytes();
			pending = false;
		}
	}

	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		// Prints each non-null field on its own line, in recipient, subject, body order.
		if(recipient != null) buffer.append(recipient + "\n");
		if(subject != null) buffer.append(subject + "\n");
		if(body != null) buffer.append(new String(body) + "\n");
		return buffer.toString();
	}
}
