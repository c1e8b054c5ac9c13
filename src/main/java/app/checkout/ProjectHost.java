package app.checkout;

/**
 * The teamwork server connection that a login panel made: the user, the project, this machine's
 * address, the server's host, port and path, and the proxy it goes through. The login panels make
 * one once the server has accepted the user; the teamwork controller keeps it as its session.
 */
public class ProjectHost {

	private final String userName;
	private final String project;
	private final String clientAddress;
	private final String serverHost;
	private final String port;
	private final String path;
	private final boolean useProxy;
	private final String proxyHost;
	private final String proxyPort;

	public ProjectHost(String userName, String project, String clientAddress, String serverHost, String port,
			String path, boolean useProxy, String proxyHost, String proxyPort) {
		this.userName = userName;
		this.project = project;
		this.clientAddress = clientAddress;
		this.serverHost = serverHost;
		this.port = port;
		this.path = path;
		this.useProxy = useProxy;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
	}

	/** The name of the user logged in. */
	public String getName() {
		return userName;
	}

	public String getUserName() {
		return userName;
	}

	/** The secret the login panel handed to the server with the user name. */
	public String getPassword() {
		return project;
	}

	public String getServerAddress() {
		return serverHost;
	}

	public String getPort() {
		return port;
	}

	/** The server path the login went to. */
	public String getProtocol() {
		return path;
	}

	/** This machine's address, as the login sent it. */
	public String getOptions() {
		return clientAddress;
	}

	@Override
	public String toString() {
		return userName + "@" + serverHost + ":" + port + (path == null ? "" : path)
				+ (useProxy ? " via " + proxyHost + ":" + proxyPort : "") + " (" + project + ", " + clientAddress + ")";
	}
}
