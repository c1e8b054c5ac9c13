package app.connection;

/**
 * Entity object that holds settings for proxy connections.
 * See ProxyPanel class.
 */
public class ProxySettings {
    /**
     * Indicates that a proxy is to be used.
     */
    public boolean enabled;
    /**
     * Proxy host name.
     */
    public String host;
    /**
     * Proxy port.
     */
    public String port;
    /**
     * Login name to access proxy server.
     */
    public String login;
    /**
     * Password to access proxy server.
     */
    public char[] password;
    /**
     * The panel these values were read from. getSettings sets it.
     */
    final ProxyPanel owner;

    public ProxySettings(ProxyPanel panel) {
        owner = panel;
    }
}
