package app.checkout;

/**
 * What the login panels and the CVS, SVN and Perforce providers keep of a connection to a team-work
 * repository: the user and password, the server (host, port, path, and whether through a web server
 * or a proxy), and each version control system's own host, port, repository and program.
 */
public class ConnectionSettings {

    private String userName;
    private String url;
    private String password;
    private boolean rememberPassword;
    private int serverType;
    private int mode;
    private String serverHost;
    private String portNumber;
    private String loginPath;
    private String webServerPath;
    private boolean useProxy;
    private String proxyHost;
    private String proxyPort;
    private String cvsHost;
    private String cvsPort;
    private String cvsRepositoryPath;
    private String cvsConnectionType;
    private String cvsPath;
    private String svnRepository;
    private String svnBin;
    private String perforceHost;
    private String perforcePort;
    private String perforcePath;

    /** The address of the server the project is kept on. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    /** The kind of repository these settings reach, as the providers number it. */
    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /** How the team server is reached: 0 directly (a standalone server), 1 through a web server. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }

    public String getLoginPath() {
        return loginPath;
    }

    public void setLoginPath(String loginPath) {
        this.loginPath = loginPath;
    }

    public String getWebServerPath() {
        return webServerPath;
    }

    public void setWebServerPath(String webServerPath) {
        this.webServerPath = webServerPath;
    }

    public boolean getUseProxy() {
        return useProxy;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getCvsHost() {
        return cvsHost;
    }

    public void setCvsHost(String cvsHost) {
        this.cvsHost = cvsHost;
    }

    public String getCvsPort() {
        return cvsPort;
    }

    public void setCvsPort(String cvsPort) {
        this.cvsPort = cvsPort;
    }

    public String getCvsRepositoryPath() {
        return cvsRepositoryPath;
    }

    public void setCvsRepositoryPath(String cvsRepositoryPath) {
        this.cvsRepositoryPath = cvsRepositoryPath;
    }

    public String getCvsConnectionType() {
        return cvsConnectionType;
    }

    public void setCvsConnectionType(String cvsConnectionType) {
        this.cvsConnectionType = cvsConnectionType;
    }

    /** The cvs program to run. */
    public String getCvsPath() {
        return cvsPath;
    }

    public void setCvsPath(String cvsPath) {
        this.cvsPath = cvsPath;
    }

    public String getSvnRepository() {
        return svnRepository;
    }

    public void setSvnRepository(String svnRepository) {
        this.svnRepository = svnRepository;
    }

    /** The svn program to run. */
    public String getSvnBin() {
        return svnBin;
    }

    public void setSvnBin(String svnBin) {
        this.svnBin = svnBin;
    }

    public String getPerforceHost() {
        return perforceHost;
    }

    public void setPerforceHost(String perforceHost) {
        this.perforceHost = perforceHost;
    }

    public String getPerforcePort() {
        return perforcePort;
    }

    public void setPerforcePort(String perforcePort) {
        this.perforcePort = perforcePort;
    }

    /** The p4 program to run. */
    public String getPerforcePath() {
        return perforcePath;
    }

    public void setPerforcePath(String perforcePath) {
        this.perforcePath = perforcePath;
    }
}
