/*
 * Static holder for the primary and secondary server host and port strings, which the static block
 * sets once. It also holds the last host and port, which SaveSettingsListener overwrites.
 */
package unnamed;

public final class ServerConfig {

	private ServerConfig() {
	}

	static {
		int[] timeouts = {
			0,
			120000,
			300000,
			600000,
			1200000,
			1800000,
			2400000,
			3000000
		};
		primaryHost = "192.168.4.011";
		primaryPort = "8080";
		secondaryHost = "192.168.023.050";
		secondaryPort = "80";
		lastHost = "empty";
		lastPort = "empty";
	}

	public static String primaryHost;
	public static String primaryPort;
	public static String secondaryHost;
	public static String secondaryPort;
	public static String lastHost;
	public static String lastPort;
}
