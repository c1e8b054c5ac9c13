package app.license4;

/**
 * One licence server slot of the server repository: its protocol (the base of its address, such
 * as "http://"), host, port and access code (path), and whether a licence was checked out from it
 * since the flags were last reset. A new slot is blank.
 */
public class ServerSettings {

	private String baseUrl;
	private String host;
	private String port;
	private String path;
	private boolean valid;

	public ServerSettings() {
		this("http://", "", "", "");
	}

	public ServerSettings(String baseUrl, String host, String port, String path) {
		this.baseUrl = baseUrl;
		this.host = host;
		this.port = port;
		this.path = path;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	/** The port as a number; a port that is not a number throws NumberFormatException. */
	public int getPortNumber() {
		return Integer.parseInt(port.trim());
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isValid() {
		return valid;
	}

	public void markValid() {
		valid = true;
	}

	public void markInvalid() {
		valid = false;
	}
}
