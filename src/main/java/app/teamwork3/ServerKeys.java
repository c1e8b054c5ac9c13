/*
 * Key and element names for session, user, rights, permission, feature-support, version, pane and
 * single sign-on values, held as interface constants with no behavior. Each value is the exact
 * text that is compared or sent. Some constant names differ from their values, so use the constant
 * rather than retyping the string.
 */
package app.teamwork3;

public interface ServerKeys {
	public static final String userInfoKey = "UserInfo";
	/**
	 * Same literal sessionId that PatchInfoFetcher and ProjectCommitter put into their request
	 * tables directly.
	 */
	public static final String sessionIdKey = "sessionId";
	public static final String activeKey = "active";
	public static final String userNameKey = "userName";
	public static final String userDisplayNameKey = "userDisplayName";
	public static final String userIdKey = "userId";
	/**
	 * The value text is UserRigthInfo letter for letter; lookups compare this exact spelling.
	 */
	public static final String userRightInfoKey = "UserRigthInfo";
	public static final String clientPermissionInfoKey = "ClientPermissionInfo";
	public static final String enableKey = "enable";
	public static final String keyName = "key";
	public static final String successKey = "success";
	public static final String errorKey = "error";
	public static final String noProjectKey = "noProject";
	public static final String vpositoryPlanKey = "vpositoryPlan";
	public static final String twFileFeatureSupportKey = "twFileFeatureSupport";
	public static final String selriTiaFeatureSupportKey = "selriTiaFeatureSupport";
	public static final String tasifierFeatureSupportKey = "tasifierFeatureSupport";
	public static final String uexcelerFeatureSupportKey = "uexcelerFeatureSupport";
	public static final String twRevFeatureSupportKey = "twRevFeatureSupport";
	public static final String newVersionAvailableKey = "newVersionAvailable";
	public static final String serverVersionKey = "serverVersion";
	public static final String showDiagramNavigatorKey = "showDiagramNavigator";
	public static final String showModelExplorerKey = "showModelExplorer";
	public static final String showClassRepositoryKey = "showClassRepository";
	public static final String showLogicalViewKey = "showLogicalView";
	public static final String ssoInfoKey = "SSOInfo";
	public static final String configuratedKey = "configurated";
	public static final String supportGoogleLoginKey = "supportGoogleLogin";
	public static final String orgNameKey = "orgName";
	public static final String providerNameKey = "providerName";
	public static final String tokenKey = "token";

}
