/*
 * Describes one login to a repository server: user, password, host, port, workspace, protocol and
 * path. It also carries display and bookkeeping state: alias, read-only, remembered and
 * last-updated time. createIn builds a connection and returns whatever
 * TeamworkManager.findMatchingModel gives back for it. Two notions of sameness exist. equals and
 * hashCode cover the stored address fields and the password. isEqualTo, which matches uses,
 * compares the account fields and the protocol, but not the password, url or repository name.
 */
package app.vcs.sync;

import app.net.session.SyncOptions;
import app.sync2.TeamworkManager;
import teamwork.ui.ItemType;

public class RepositoryConnection extends ItemType {
    private String userName;
    private String url;
    private String host;
    private String port;
    private String repositoryName;
    private String password;    
    private boolean secure = false;
    private String workspace;
    private String protocol;
    private String path;
    
	/**
	 * Each instance calls SyncOptions.createDefault() once for this value; getPermissions and
	 * getSyncOptions both return it.
	 */
	private SyncOptions authProvider = SyncOptions.createDefault();
    
    /**
     * readOnly, remembered, alias and lastUpdated are kept for callers only; none of them affects
     * equals, hashCode or isEqualTo.
     */
    private boolean readOnly = false;
    private boolean remembered = false;
    private String alias;
    private long lastUpdated = 0;

    public RepositoryConnection() {
    }
    
    public static RepositoryConnection createIn(TeamworkManager manager, String userName, String url, 
    			String host, String port, String workspace, boolean secure, String password, String repositoryName, String protocol, String path) {
    	return manager.findMatchingModel(new RepositoryConnection(userName, url, host, port, workspace, 
    			secure, password, repositoryName, protocol, path));
    }
    
    /**
     * The connection a teamwork login opened: the server's request path is its workspace, and the
     * account the login named beside the user is kept. The proxy is set for the whole program
     * before the login, so it is not kept here.
     */
    public static RepositoryConnection create(TeamworkManager manager, String userName, String password, String host,
    			String port, String servicePath, boolean useProxy, String proxyHost, String proxyPort, String protocol,
    			String ldapAccountName) {
    	// servicePath becomes the workspace; url, repository name and path stay null, and secure
    	// is false.
    	RepositoryConnection connection = createIn(manager, userName, null, host, port, servicePath, false, password,
    			null, protocol, null);
    	// The account name is set on whichever object findMatchingModel returned, after matching.
    	// The field takes part in neither equals, hashCode nor isEqualTo.
    	connection.ldapAccountName = ldapAccountName;
    	return connection;
    }

    private String ldapAccountName;

    public String getLdapAccountName() {
        return ldapAccountName;
    }

    /** The path the server answers requests at. */
    public String getServicePath() {
        return getWorkspace();
    }

    /**
     * getAddress and getServicePath both return the workspace.
     */
    public String getAddress() {
        return getWorkspace();
    }

    /**
     * Returns the same object as getPermissions.
     */
    public SyncOptions getSyncOptions() {
        return getPermissions();
    }

    /**
     * The connection a login dialog filled: the context path is the server's request path, the
     * data folder its path, and the account named beside the user is kept. The proxy is set for
     * the whole program, so it is not kept here.
     */
    public RepositoryConnection(String userName, String password, String host, String port, String contextPath,
    		String proxyHost, int proxyPort, String proxyMode, String dataDir, String ldapAccountName) {
        // contextPath fills the workspace slot and dataDir the path slot of the full constructor;
        // url, repository name and protocol stay null, and secure is false.
        this(userName, null, host, port, contextPath, false, password, null, null, dataDir);
        this.ldapAccountName = ldapAccountName;
    }

    /** Use RepositoryConnection.createIn() instead */
    @Deprecated
    public RepositoryConnection(String userName, String url, String host, String port, String workspace, 
    		boolean secure, String password, String repositoryName, String protocol, String path) {
        this.userName = userName;
        this.url = url;
        this.host = host;
        // Goes through setPort rather than assigning directly, so a blank port string becomes null
        // here too.
        setPort(port);
        this.repositoryName = repositoryName;
        this.password = password;
        this.secure = secure;
        this.workspace = workspace;
        this.protocol = protocol;
        this.path = path;
    }
    
    /**
     * Compares user, url, host, port, repository name, password, workspace, secure and path.
     * Protocol, alias, readOnly, remembered, lastUpdated and the account name play no part.
     */
    public boolean equals(Object target) {
    	if(target == this) return true;
    	if(target instanceof RepositoryConnection) {
    		RepositoryConnection other = (RepositoryConnection) target;
    		return 
    			equalsNullable(userName, other.userName) &&
    			equalsNullable(url, other.url) &&
    			equalsNullable(host, other.host) &&
    			equalsNullable(port, other.port) &&
    			equalsNullable(repositoryName, other.repositoryName) &&
    			equalsNullable(password, other.password) &&
    			equalsNullable(workspace, other.workspace) &&
    			secure == other.secure &&
    			equalsEmptyAsNull(path, other.path);
    	} else
    		return false;
    }
    
    /**
     * Adds up the hashes of the nine fields equals compares, counting null as 0 and secure as 1;
     * int overflow simply wraps. Example: with only host set to "a", the result is "a".hashCode(),
     * which is 97.
     */
    public int hashCode() {
		int result = 
			(userName == null ? 0 : userName.hashCode()) + 
			(url == null ? 0 : url.hashCode()) +
			(host == null ? 0 : host.hashCode()) +
			(port == null ? 0 : port.hashCode()) +
			(repositoryName == null ? 0 : repositoryName.hashCode()) +
			(password == null ? 0 : password.hashCode()) +
			(workspace == null ? 0 : workspace.hashCode()) +
			(secure ? 1 : 0) +
			(path == null ? 0 : path.hashCode());
		return 0 + result;
    }

    /**
     * Looser than equals about the account: password, url, repository name and secure are skipped,
     * but protocol is compared, in the same way as path.
     */
    public boolean isEqualTo(ItemType target) {
    	if(target == this) return true;
    	if(target instanceof RepositoryConnection) {
    		RepositoryConnection other = (RepositoryConnection) target;
    		return 
    			equalsNullable(userName, other.userName) &&
    			equalsNullable(host, other.host) &&
    			equalsNullable(port, other.port) &&
    			equalsNullable(workspace, other.workspace) &&
    			equalsEmptyAsNull(protocol, other.protocol) &&
    			equalsEmptyAsNull(path, other.path);
    	} else
    		return false;
    }
    
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWorkspace() {
        return workspace;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        // A port made only of whitespace is stored as null, so getName and toUrl leave it out.
        // Other values are kept untrimmed: " 80 " stays " 80 ".
        if (port != null && port.trim().equals("")) port = null;
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isSecure() {
		return secure;
	}
    
    public void setSecure(boolean secure) {
		this.secure = secure;
	}
    
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    public String getProtocol() {
		return protocol;
	}
    
    public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
    
    public String getPath() {
		return path;
	}
    
    public void setPath(String path) {
		this.path = path;
	}
    
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    public boolean isRemembered() {
        return remembered;
    }
    
    public String toUrl() {
    	StringBuffer buffer = new StringBuffer();
    	String protocol = getProtocol();
    	if(protocol == null) buffer.append("http://");
    	else buffer.append(protocol);
    	buffer.append(getHost());
    	if(getPort() != null) {
    		buffer.append(":").append(getPort());
    	}
    	return buffer.toString();
    }

    /**
     * Gives user@host, plus :port when a port is set; a null user or host prints as "null".
     * Example: user u, host h, port 80 gives u@h:80.
     */
    public String getName() {
    	String result = userName + "@" + host;
    	if(port != null) result += ":" + port;
        return result;
    }
    
	public SyncOptions getPermissions() {
		return authProvider;
	}

	public int getKind() {
		return 0;
	}

    /** The credential a remembered session is matched by beside user, host and workspace: the password. */
    public String getDomain() {
        return password;
    }

    /** Whether the other connection is to the same account, as isEqualTo compares them. */
    public boolean matches(RepositoryConnection other) {
        return isEqualTo(other);
    }

    /** The user as the server shows them (the alias the login stores), else the user name. */
    public String getDisplayUser() {
        return getAlias() != null ? getAlias() : getUserName();
    }
}
