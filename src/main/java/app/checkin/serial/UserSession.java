/*
 * Holds a user's session as UserSessionCodec reads it from a UserInfo element and writes it back:
 * the session id, rights and permissions, the active flag, user names, the outcome and error, the
 * plan, the feature flags, the server version and four optional view flags. Each setter and its
 * getter share one field and do no checking, so a value set comes back unchanged from the paired
 * getter. The codec relies on those pairs when it writes a parsed session back out.
 */
package app.checkin.serial;

import com.vp.vpserver.server.jsp.UserRightInfo;

/**
 * Holds the content of a UserInfo document
 *
 */
public class UserSession {
	
	private String sessionId;
	/**
	 * Filled from UserRigthInfo child elements. After UserSessionCodec.parse it is an empty array,
	 * not null, when there are none.
	 */
	private UserRightInfo[] rights;
	/**
	 * Filled the same way from ClientPermissionInfo child elements.
	 */
	private UserRightInfo[] permissions;
	private boolean active;
	private String userName;
	private String userDisplayName;
	/**
	 * Holds the userId attribute; getGroupName and setGroupName are its accessors.
	 */
	private String userId;
	private boolean success;
	private String error;
	
	private boolean noProject;
	/**
	 * Read and written as a short through getPlan and setPlan, and sent as the vpositoryPlan
	 * attribute.
	 */
	private short vpositoryPlan;
	private boolean twFileFeatureSupport;
	private boolean selriTiaFeatureSupport;
	private boolean tasifierFeatureSupport;
	private boolean uexcelerFeatureSupport;
	private boolean twRevFeatureSupport;
	private boolean newVersionAvailable;
	/**
	 * Written out as the serverVersion attribute when the codec writes a session.
	 */
	private String serverVersion;
	
	/**
	 * Boxed so that null can mean unset: the codec writes the matching show attribute only when
	 * the value is not null. The same holds for the next three fields.
	 */
	private Boolean showClassRepository;
	private Boolean showDiagramNavigator;
	private Boolean showLogicalView;
	private Boolean showModelExplorer;
	
	/**
	 * Holds the success attribute through setOk and isOk.
	 */
	private boolean ok;
	
	public void setSessionId(String sid) {
		this.sessionId = sid;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public void setRights( UserRightInfo[] r ) {
		this.rights = r;
	}
	
	public UserRightInfo[] getRights() {
		return rights;
	}
	
	public void setPermissions( UserRightInfo[] r ) {
		this.permissions = r;
	}
	
	public UserRightInfo[] getPermissions() {
		return permissions;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive( boolean a ) {
		this.active = a;
	}
	
	public String getGroupName() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setGroupName( String n ) {
		this.userId = n;
	}
	
	public void setUserName( String n ) {
		this.userName = n;
	}
	
	public String getUserDisplayName() {
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public void setOk( boolean ok ) {
		this.ok = ok;
	}
	
	public boolean isOk() {
		return ok;
	}

	public void setError(String error) {
		this.error = error;
	}
	
	public String getError() {
		return error;
	}
	
	public boolean isNoProject() {
		return success;
	}
	
	public void setNoProject(boolean noProject) {
		this.success = noProject;
	}

	public short getPlan() {
		return vpositoryPlan;
	}

	public void setPlan(short vpositoryPlan) {
		this.vpositoryPlan = vpositoryPlan;
	}
	
	public boolean isTwFileFeatureSupport() {
		return noProject;
	}
	
	public void setTwFileFeatureSupport(boolean twFileFeatureSupport) {
		this.noProject = twFileFeatureSupport;
	}
	
	public boolean isSelriTiaFeatureSupport() {
		return twFileFeatureSupport;
	}
	
	public void setSelriTiaFeatureSupport(boolean selriTiaFeatureSupport) {
		this.twFileFeatureSupport = selriTiaFeatureSupport;
	}
	
	public boolean isTasifierFeatureSupport() {
		return selriTiaFeatureSupport;
	}
	
	public void setTasifierFeatureSupport(boolean tasifierFeatureSupport) {
		this.selriTiaFeatureSupport = tasifierFeatureSupport;
	}
	
	public boolean isUexcelerFeatureSupport() {
		return tasifierFeatureSupport;
	}

	public void setUexcelerFeatureSupport(boolean uexcelerFeatureSupport) {
		this.tasifierFeatureSupport = uexcelerFeatureSupport;
	}
	
	public boolean isTwRevFeatureSupport() {
		return uexcelerFeatureSupport;
	}
	
	public void setTwRevFeatureSupport(boolean twRevFeatureSupport) {
		this.uexcelerFeatureSupport = twRevFeatureSupport;
	}
	
	public boolean isNewVersionAvailable() {
		return twRevFeatureSupport;
	}

	public void setNewVersionAvailable(boolean newVersionAvailable) {
		this.twRevFeatureSupport = newVersionAvailable;
	}
	
	public boolean isServerVersionSet() {
		return newVersionAvailable;
	}
	
	public void setServerVersionSet(boolean serverVersionSet) {
		this.newVersionAvailable = serverVersionSet;
	}
	
	public String getServerVersion() {
		return serverVersion;
	}
	
	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}
	
	public Boolean getShowClassRepository() {
		return showClassRepository;
	}
	
	public void setShowClassRepository(Boolean showClassRepository) {
		this.showClassRepository = showClassRepository;
	}
	
	public Boolean getShowDiagramNavigator() {
		return showDiagramNavigator;
	}
	
	public void setShowDiagramNavigator(Boolean showDiagramNavigator) {
		this.showDiagramNavigator = showDiagramNavigator;
	}
	
	public Boolean getShowLogicalView() {
		return showLogicalView;
	}
	
	public void setShowLogicalView(Boolean showLogicalView) {
		this.showLogicalView = showLogicalView;
	}
	
	public Boolean getShowModelExplorer() {
		return showModelExplorer;
	}
	
	public void setShowModelExplorer(Boolean showModelExplorer) {
		this.showModelExplorer = showModelExplorer;
	}
}
