/*
 * Mutable record of one server session. It holds the session id and user names; the connection
 * details (host, protocol, server url, context path, token, repository); the login outcome and
 * access level; the rights and permission flags; and the feature and pane flags. Several accessors
 * share storage: hasDetails reads the login flag, getFullName reads the display name, and the four
 * pane getters read the enabled and feature-support fields, so one setter changes two views. Boxed
 * Boolean fields stay null until they are set.
 */
package app.teamwork3;

import app.vcs.sync.FileFlag;
import teamwork.ui.ItemType;

public class ServerSessionInfo {

	/**
	 * Status values 0 to 4; ProjectCommitter sets statusLocal on the current session after
	 * committing a tracked project file.
	 */
	public static final short statusNone = 0;
	public static final short statusLocal = 1;
	public static final short statusRemote = 2;
	public static final short statusMerged = 3;
	public static final short statusConflict = 4;

	// fields
	private String sessionId;
	/**
	 * May stay null; hasCreateProjectRight treats null as having no rights.
	 */
	private FileFlag[] userRights;
	private FileFlag[] clientPermissions;
	private String contextPath;
	private String userName;
	private String userDisplayName;
	private String host;
	private String protocol;
	private String serverUrl;
	private String token;
	/**
	 * Backs both hasDetails and isLoginSuccess.
	 */
	private boolean loginSuccess;
	private short accessLevel;
	private boolean active;
	private boolean supportGoogleLogin;
	private boolean configurated;
	private boolean newVersionAvailable;
	private boolean showDiagramNavigator;
	private String serverVersion;
	private Boolean enabled;
	private Boolean twFileFeatureSupport;
	private Boolean selriTiaFeatureSupport;
	private Boolean tasifierFeatureSupport;
	/**
	 * Source of getWorkspace and getDomain; both return null while it is unset.
	 */
	private ItemType repository;

	///////////////////////////////
	// getter/setter

	/**
	 * True once a login filled this session from the server's reply.
	 */
	public boolean hasDetails() {
		// Same flag as isLoginSuccess, so setLoginSuccess controls both.
		return loginSuccess;
	}

	/**
	 * The repository connection this session was opened for.
	 */
	public ItemType getRepository() {
		return repository;
	}

	public void setRepository(ItemType repository) {
		this.repository = repository;
	}

	/** The workspace of the connection the session was opened on. */
	public String getWorkspace() {
		// Null when no repository is set; otherwise the call is passed to the repository.
		return repository != null ? repository.getWorkspace() : null;
	}

	/** The credential of the connection the session was opened on, as its getDomain. */
	public String getDomain() {
		return repository != null ? repository.getDomain() : null;
	}

	public String getSessionId() {
		return this.sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserRights(FileFlag[] userRights) {
		this.userRights = userRights;
	}

	public FileFlag[] getUserRights() {
		return userRights;
	}

	public boolean hasCreateProjectRight() {
		// Returns the enabled state of the first flag named exactly Create project and ignores
		// later flags with that name. For example, flags [Create project off, Create project on]
		// return false; a null array or no match also gives false.
		FileFlag[] rights = this.getUserRights();
		if (rights != null) {
			for (final FileFlag right : rights) {
				if ("Create project".equals(right.getName())) {
					return right.isEnabled();
				}
			}
		}
		return false;
	}

	public void setClientPermissions(FileFlag[] clientPermissions) {
		this.clientPermissions = clientPermissions;
	}

	public FileFlag[] getClientPermissions() {
		return clientPermissions;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	private String port;

	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * The pane settings of the login reply, read from the fields the login parser stores them in
	 * (TeamworkClient: showClassRepository, showDiagramNavigator, showLogicalView and
	 * showModelExplorer); null where the reply had none.
	 */
	public Boolean getShowClassRepository() {
		// Reads selriTiaFeatureSupport, so setSelriTiaFeatureSupport also changes this result;
		// null when never set.
		return selriTiaFeatureSupport;
	}

	public Boolean getShowDiagramPane() {
		// Reads enabled, the same value getEnabled returns.
		return enabled;
	}

	public Boolean getShowLogicalView() {
		// Reads tasifierFeatureSupport, the field shared with getTasifierFeatureSupport.
		return tasifierFeatureSupport;
	}

	public Boolean getShowModelPane() {
		// Reads twFileFeatureSupport, the field shared with getTwFileFeatureSupport.
		return twFileFeatureSupport;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserDisplayName() {
		return userDisplayName;
	}

	/** The user's full name, as the server displays it. */
	public String getFullName() {
		// There is no separate field, so setUserDisplayName changes this value too.
		return getUserDisplayName();
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLoginSuccess() {
		return loginSuccess;
	}

	public void setLoginSuccess(boolean loginSuccess) {
		this.loginSuccess = loginSuccess;
	}

	public short getAccessLevel() {
		return accessLevel;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setAccessLevel(short level) {
		this.accessLevel = level;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSupportGoogleLogin() {
		return supportGoogleLogin;
	}

	public void setSupportGoogleLogin(boolean supportGoogleLogin) {
		this.supportGoogleLogin = supportGoogleLogin;
	}

	public boolean isConfigurated() {
		return configurated;
	}

	public void setConfigurated(boolean configurated) {
		this.configurated = configurated;
	}

	public boolean isNewVersionAvailable() {
		return newVersionAvailable;
	}

	public void setNewVersionAvailable(boolean newVersionAvailable) {
		this.newVersionAvailable = newVersionAvailable;
	}

	/**
	 * A primitive flag kept apart from the Boolean pane getters; getShowDiagramPane does not read
	 * it.
	 */
	public boolean isShowDiagramNavigator() {
		return showDiagramNavigator;
	}

	public void setShowDiagramNavigator(boolean showDiagramNavigator) {
		this.showDiagramNavigator = showDiagramNavigator;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean getTwFileFeatureSupport() {
		return twFileFeatureSupport;
	}

	public void setTwFileFeatureSupport(Boolean twFileFeatureSupport) {
		this.twFileFeatureSupport = twFileFeatureSupport;
	}

	public Boolean getSelriTiaFeatureSupport() {
		return selriTiaFeatureSupport;
	}

	public void setSelriTiaFeatureSupport(Boolean selriTiaFeatureSupport) {
		this.selriTiaFeatureSupport = selriTiaFeatureSupport;
	}

	public Boolean getTasifierFeatureSupport() {
		return tasifierFeatureSupport;
	}

	public void setTasifierFeatureSupport(Boolean tasifierFeatureSupport) {
		this.tasifierFeatureSupport = tasifierFeatureSupport;
	}

}
