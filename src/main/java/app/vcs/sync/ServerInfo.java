/*
 * Holds how to reach and sign in to a server: host, port, context path and mode, user, secret and
 * SSO token, cloud entry point, web host and protocol. It also keeps local data and install
 * folders and the current ServerSessionInfo. Many methods are aliases that read or write one of
 * these fields under another name, such as getServerAddress for host, or setTenant and
 * setSubdomain for the cloud entry point. withFlag builds a field-by-field copy that shares the
 * session object, and setSessionId writes through to that session.
 */
package app.vcs.sync;

import app.model8.VcsModule;
import app.teamwork3.ServerSessionInfo;

public class ServerInfo extends VcsModule {

    public static final String STANDALONE_NAME = "Standalone VP Teamwork Server";
    public static final String WEB_NAME = "VP Teamwork Server in Web Server";
    public static final String PRODUCT_NAME = "VPository";

    private String host;
    /**
     * Kept as text; it is "1999" until setPort or a copy replaces it.
     */
    private String port = "1999";
    private String contextPath;
    /**
     * Starts as ServerType.Standalone.
     */
    private ServerType mode = ServerType.Standalone;
    private String dataDir;
    private String user;
    private String displayName;
    /**
     * The password; setPassword writes here as well.
     */
    private String secret;
    /**
     * Null until setProject is called; setSessionId does nothing while it is null.
     */
    private ServerSessionInfo project = null;
    private String instance;
    private String installDir;
    /** The account's sub-domain on the cloud service (VPository mode). */
    private String cloudEntryPoint;
    private String webHost;
    private String protocol;
    private String email;
    private String ssoToken;
    private boolean rememberPassword;
    /** The version of the server, which tells the dialogs it needs; 0 until the server tells it. */
    private int version;

    public ServerInfo() {
    }

    public int getVersion() {
        return version;
    }

    /** The version the server told, as text. */
    public String getDbVersion() {
        // Gives "0" while the version is unset.
        return String.valueOf(version);
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getContextPath() {
        return contextPath;
    }

    public ServerType getMode() {
        return mode;
    }

    public String getSecret() {
        return secret;
    }

    public String getDataDir() {
        return dataDir;
    }

    public String getUser() {
        return user;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ServerSessionInfo getProject() {
        return project;
    }

    public String getInstance() {
        return instance;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public void setMode(ServerType mode) {
        this.mode = mode;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setDisplayName(String title) {
        displayName = title;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setProject(ServerSessionInfo project) {
        this.project = project;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    /**
     * Alias for mode; both names read and write the same field.
     */
    public ServerType getServerType() {
        return getMode();
    }

    public void setServerType(ServerType mode) {
        setMode(mode);
    }

    public String getServerAddress() {
        return getHost();
    }

    public String getServerPort() {
        return getPort();
    }

    /** The server's path on a web server, which is also the address a debug VPository is given. */
    public String getServletPath() {
        return getContextPath();
    }

    /**
     * Same value as getServletPath: the context path.
     */
    public String getUrl() {
        return getContextPath();
    }

    /**
     * setUserName and setLoginName both write the user field that getUser reads.
     */
    public void setUserName(String user) {
        setUser(user);
    }

    public void setLoginName(String user) {
        setUser(user);
    }

    public void setPassword(String password) {
        setSecret(password);
    }

    public String getCloudEntryPoint() {
        return cloudEntryPoint;
    }

    public void setCloudEntryPoint(String cloudEntryPoint) {
        this.cloudEntryPoint = cloudEntryPoint;
    }

    /**
     * getAccountName, getTenant, setTenant and setSubdomain all read or write cloudEntryPoint.
     */
    public String getAccountName() {
        return getCloudEntryPoint();
    }

    public String getTenant() {
        return getCloudEntryPoint();
    }

    public void setTenant(String tenant) {
        setCloudEntryPoint(tenant);
    }

    public void setSubdomain(String subdomain) {
        setCloudEntryPoint(subdomain);
    }

    public String getWebHost() {
        return webHost;
    }

    public void setWebHost(String webHost) {
        this.webHost = webHost;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    /**
     * Same flag as setRememberPassword.
     */
    public void setSavePassword(boolean savePassword) {
        setRememberPassword(savePassword);
    }

    public ServerSessionInfo getSessionInfo() {
        return getProject();
    }

    /** Sets the session id of the server's session, when it has one. */
    public void setSessionId(String sessionId) {
        // With no session held, the id is dropped, not kept for a later session.
        if (project != null) {
            project.setSessionId(sessionId);
        }
    }

    @Override
    public VcsModule withFlag(boolean value) {
        // Starts from a fresh instance and lets copyTo fill in what VcsModule holds, passing the
        // flag on; the fields of this class are then copied one by one.
        ServerInfo item = new ServerInfo();
        copyTo(item, value);
        // The session object is shared, not copied, so setSessionId on the copy also changes this
        // server's session.
        item.setProject(project);
        item.setUser(user);
        item.setMode(mode);
        item.setPort(port);
        item.setDataDir(dataDir);
        item.setHost(host);
        item.setDisplayName(displayName);
        item.setSecret(secret);
        // instance and installDir are copied too, so the copy keeps them.
        item.setInstance(instance);
        item.setInstallDir(installDir);
        item.setContextPath(contextPath);
        item.setCloudEntryPoint(cloudEntryPoint);
        item.setWebHost(webHost);
        item.setProtocol(protocol);
        item.setEmail(email);
        item.setSsoToken(ssoToken);
        item.setRememberPassword(rememberPassword);
        return item;
    }

    @Override
    public int getKind() {
        // Always 0 for this class.
        return 0;
    }

}
