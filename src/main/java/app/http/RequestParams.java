package app.http;

/**
 * The proxy a form post goes through: its host (none for a direct connection), domain and port,
 * and the user and password it asks for when authentication is on.
 */
public class RequestParams {

    private final String proxyHost;
    private final String proxyDomain;
    private final String proxyPort;
    private final boolean authenticate;
    private final String user;
    private final String password;

    public RequestParams(String proxyHost, String proxyDomain, String proxyPort, boolean authenticate,
            String user, String password) {
        this.proxyHost = proxyHost;
        this.proxyDomain = proxyDomain;
        this.proxyPort = proxyPort;
        this.authenticate = authenticate;
        this.user = user;
        this.password = password;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public String getProxyDomain() {
        return proxyDomain;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public boolean isAuthenticate() {
        return authenticate;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
