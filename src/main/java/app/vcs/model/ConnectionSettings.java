/*
 * Holds what is needed to reach a repository server: host, credentials, ports, proxy and security
 * settings, plus values kept from the last login. Several getters read a field under another name:
 * getExecutablePath returns charset, getKind returns the user, and getType, getVcsType and
 * getServerType all return retries, so setting one of these fields changes what its aliases
 * report. copy makes a field-by-field duplicate that can drop realm and folder.
 */
package app.vcs.model;

import app.net.session.SessionInfo;

public class ConnectionSettings {

	/**
	 * Ports are kept as strings and are never parsed in this class.
	 */
	private String host, user, password, port, proxy;
	private String note, mirror, folder, encoding;
	private String version, title, basePath, token;
	private String salt = null, agent, cookie;
	private String defaultPort = "1999", scheme;
	private String realm = null, sshKey = null;
	private SessionInfo profile = null;
	private String secondaryPort = "8080";
	/**
	 * retries starts at 0, so getType and its aliases report 0 until setRetries is called; timeout
	 * also starts at 0.
	 */
	private int retries = 0, timeout;
	/**
	 * secure starts true, which also keeps copy(true) from dropping realm and folder.
	 */
	private boolean secure = true, compressed = false;
	private String locale = null, certificate = null, charset = null;
	/** The repository path that the last login succeeded with; later connections use it. */
	private String loginPath;
	/**
	 * In this class only copy assigns this field, so on a new instance it is null and
	 * isCheckoutSupported returns false.
	 */
	private String workingDirectory;
	private String selection;

	public void setLoginPath(String loginPath) {
		this.loginPath = loginPath;
	}
	/**
	 * Returns the value stored by setLoginPath; the getter and the setter use different names for
	 * the same field.
	 */
	public String getLoginRepository() {
		return loginPath;
	}
	/** The local root of the working copy (a ClearCase view's root). */
	public String getWorkingDirectory() {
		return workingDirectory;
	}
	/** The command-line client to run: the path the Subversion login checked and keeps in charset. */
	public String getExecutablePath() {
		return charset;
	}
	
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getUser() {
		return user;
	}
	/** The user, under the name a project entry gives its connection's user by (RemoteItem.getKind). */
	public String getKind() {
		return getUser();
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getProxy() {
		return proxy;
	}
	public void setProxy(String proxy) {
		this.proxy = proxy;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public String getRealm() {
		return realm;
	}
	public void setRealm(String realm) {
		this.realm = realm;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getBasePath() {
		return basePath;
	}
	public void setBasePath(String basePath) {
		
		this.basePath = basePath;
	}
	public String getDefaultPort() {
		return defaultPort;
	}
	
	public void setDefaultPort(String string) {
		defaultPort = string;
	}
	public String getSshKey() {
		return sshKey;
	}
	public void setSshKey(String key) {
		sshKey = key;
	}
	public String getSecondaryPort() {
		return secondaryPort;
	}
	
	public void setSecondaryPort(String port) {
		secondaryPort = port;
	}
	public boolean isSecure() {
		return secure;
	}
	
	public void setSecure(boolean secure) {
		this.secure = secure;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String p_certificate) {
		this.certificate = p_certificate;
	}
	public int getRetries() {
		return retries;
	}
	public void setRetries(int retries) {
		this.retries = retries;
	}
	/**
	 * The repository type, which the login dialog keeps in retries: 0 the teamwork server, 1
	 * Subversion, 2 CVS, 3 Perforce, 4 ClearCase.
	 */
	public int getType() {
		return retries;
	}

	public int getVcsType() {
		return getType();
	}

	/** The repository type, under the name the client actions choose their dialogs by. */
	/** A new branch or tag can be checked out as a project of its own: the connection has a working folder to put it in. */
	public boolean isCheckoutSupported() {
		// True for any non-null value, including an empty string.
		return getWorkingDirectory() != null;
	}

	/**
	 * Returns the same value as getType and getVcsType, which is the retries field.
	 */
	public int getServerType() {
		return getType();
	}
	/**
	 * getCharset and getExecutablePath return the same field, so setCharset also changes the
	 * executable path.
	 */
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	/** The name of the project the client last selected. */
	public String getSelection() {
		return selection;
	}
	public void setSelection(String selection) {
		this.selection = selection;
	}
	public boolean isCompressed() {
		return compressed;
	}
	public void setCompressed(boolean toggle) {
		compressed = toggle;
	}
	public String getSalt() {
		return salt;
	}
	public void setSalt(String salt) {
		this.salt = salt;
	}
	public String getScheme() {
		return scheme;
	}
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}
	/**
	 * setEncodingLabel and setEncoding write the same field, so the value from the later call is
	 * the one kept.
	 */
	public void setEncodingLabel(String label) {
		encoding = label;
		
	}
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getMirror() {
		return mirror;
	}
	public void setMirror(String mirror) {
		this.mirror = mirror;
	}
	public SessionInfo getProfile() {
		return profile;
	}
	public void setProfile(SessionInfo profile) {
		this.profile = profile;
	}
	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public String getCookie() {
		return cookie;
	}
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * redact matters only when secure is false. With redact true and secure false, realm and
	 * folder become null; with secure true or redact false, both are kept. Password, token, cookie
	 * and the other fields are copied in every case. The profile is the same SessionInfo object in
	 * both instances, not a duplicate of it.
	 */
	public ConnectionSettings copy(boolean redact) {
		ConnectionSettings copy = new ConnectionSettings();
		copy.salt = salt;
		copy.realm = redact && !secure ? null : realm;
		copy.folder = redact && !secure ? null : folder;
		copy.secure = secure;
		copy.retries = retries;
		copy.compressed = compressed;
		copy.certificate = certificate;
		copy.defaultPort = defaultPort;
		copy.sshKey = sshKey;
		copy.secondaryPort = secondaryPort;
		copy.scheme = scheme;
		copy.timeout = timeout;
		copy.encoding = encoding;
		copy.note = note;
		copy.mirror = mirror;
		copy.profile = profile;
		copy.locale = locale;
		copy.charset = charset;
		copy.password = password;
		copy.host = host;
		copy.user = user;
		copy.port = port;
		copy.proxy = proxy;
		copy.version = version;
		copy.title = title;
		copy.basePath = basePath;
		copy.token = token;
		copy.agent = agent;
		copy.cookie = cookie;
		copy.loginPath = loginPath;
		copy.workingDirectory = workingDirectory;
		copy.selection = selection;
		return copy;
	}
}
