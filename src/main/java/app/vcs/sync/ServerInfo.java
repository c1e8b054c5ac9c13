package app.vcs.sync;

import app.model8.VcsModule;
import app.teamwork3.ServerSessionInfo;

/**
 * Server connection settings. The port defaults to "1999" and the mode to Standalone.
 */
public class ServerInfo extends VcsModule {

    public static final String STANDALONE_NAME = "Standalone VP Teamwork Server";
    public static final String WEB_NAME = "VP Teamwork Server in Web Server";
    public static final String PRODUCT_NAME = "VPository";

    private String host;
    private String port = "1999";
    private String contextPath;
    private ServerType mode = ServerType.Standalone;
    private String dataDir;
    private String user;
    private String displayName;
    /**
     * Holds a secret, so keep it out of logs and toString.
     */
    private String secret;
    private ServerSessionInfo project = null;
    private String instance;
    private String installDir;

    public ServerInfo() {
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

    @Override
    public VcsModule withFlag(boolean value) {
        // Copies the base fields with copyTo and then the connection fields.
        ServerInfo item = new ServerInfo();
        copyTo(item, value);
        item.setProject(project);
        item.setUser(user);
        item.setMode(mode);
        item.setPort(port);
        item.setDataDir(dataDir);
        item.setHost(host);
        item.setDisplayName(displayName);
        item.setSecret(secret);
        // instance and installDir are not copied, so the copy leaves them null.
        item.setContextPath(contextPath);
        return item;
    }

    @Override
    public int getKind() {
        // Kind 0, while LinkInfo and UrlLocation report 1.
        return 0;
    }

}
