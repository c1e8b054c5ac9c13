/*
 * Holds the five parts of a CVS root and formats them as :type:user@host:port followed by the
 * repository path. The password-free form is cached until a setter clears it, and equals and
 * hashCode both use that form. The methods after the setters are aliases under the names the CVS
 * commands use.
 */
package app.cvs;

public class CvsRoot {
	private String cachedLocation;
	private String connectionType;
	private String userName;
	private String host;
	private String port;
	private String repositoryPath;

	public CvsRoot(String aConnectionType, String aUserName, String aHost, String aPort, String aRepositoryPath) {
		// Drops one trailing slash, so /cvsroot/ becomes /cvsroot while a bare / is kept, and
		// paths appended after it in isSameProject get no double slash.
		if (aRepositoryPath != null && aRepositoryPath.length() > 1 && aRepositoryPath.endsWith("/")) {
			aRepositoryPath = aRepositoryPath.substring(0, aRepositoryPath.length() - 1);
		}
		connectionType = aConnectionType;
		userName = aUserName;
		host = aHost;
		port = aPort;
		repositoryPath = aRepositoryPath;
	}

	public void clearCache() {
		cachedLocation = null;
	}

	/**
	 * Get the complete CVS root string without the password
	 *
	 */
	public String toCvsString() {
		if (cachedLocation == null) {
			String aPort = port;
			if (aPort == null || aPort.trim().equals("")) {
				aPort = "";
			}
			// Example: pserver, dev, host, 2401 and /cvsroot give :pserver:dev@host:2401/cvsroot;
			// an empty port gives :pserver:dev@host:/cvsroot, and a null field other than the port
			// appears as the text null.
			cachedLocation = ":" + connectionType + ":" +  userName + "@" + host + ":" + aPort + repositoryPath;
		}
		return cachedLocation;
	}

	/**
	 * Get the complete CVS root string including the given password
	 */
	public String toLocationFor(String aPassword) {
		String aPort = port;
		if (aPort == null || aPort.trim().equals("")) {
			aPort = "";
		}
		// Built fresh on each call rather than cached, since the password goes between the user
		// name and the @.
		return ":" + connectionType + ":" +  userName + ":" + aPassword + "@" + host + ":" + aPort + repositoryPath;
	}

	@Override
	public boolean equals(Object aRoot) {
		if (aRoot == this) {
			return true;
		}
		// Requires exactly the same class, so a subclass instance is never equal to a plain
		// CvsRoot.
		if (aRoot == null || !aRoot.getClass().equals(getClass())) {
			return false;
		}
		return toCvsString().equals(((CvsRoot)aRoot).toCvsString());
	}

	@Override
	public int hashCode() {
		return toCvsString().hashCode();
	}

	public String getConnectionType() {
		return connectionType;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getRepositoryPath() {
		return repositoryPath;
	}

	public String getUserName() {
		return userName;
	}

	public void setConnectionType(String aConnectionType) {
		connectionType = aConnectionType;
		clearCache();
	}

	public void setHost(String aHost) {
		host = aHost;
		clearCache();
	}

	public void setPort(String aPort) {
		port = aPort;
		clearCache();
	}

	public void setRepositoryPath(String aRepositoryPath) {
		repositoryPath = aRepositoryPath;
		clearCache();
	}

	public void setUserName(String aUserName) {
		userName = aUserName;
		clearCache();
	}

	/* The names the CVS commands use for the same parts. */

	public String getRoot() {
		return toCvsString();
	}

	public String getRootWithPassword(String aPassword) {
		return toLocationFor(aPassword);
	}

	public String getMethod() {
		return getConnectionType();
	}

	public void setMethod(String aMethod) {
		setConnectionType(aMethod);
	}

	public String getUser() {
		return getUserName();
	}

	public String getRepository() {
		return getRepositoryPath();
	}
}
