/*
 * Holds the proxy host, port, user and password as strings and moves them between three places:
 * the stored resources.ProxySettings, JVM system properties, and individual URL connections.
 * Instances come only from loadProxySettings, which copies the stored values. applyProxy writes
 * the values to system properties and saves them back by default. applyAuthentication adds a proxy
 * login to one connection. Credentials count only when the user name is non-empty.
 */
package app.connect;

import java.net.Authenticator;
import java.net.URLConnection;

import license.codec.Base64Codec;

public class ProxySettings {
    /**
     * By default the proxy is off and every text field is an empty string.
     */
    private boolean useProxy = false;
    private String host = "";
    private String port = "";
    private String user = "";
    private String password = "";

    private ProxySettings() { }

    public void setUseProxy(boolean use)  { this.useProxy = use; }
    public boolean isUseProxy() { return useProxy; }

    public void setHost(String host) { this.host = host; }
    public String getHost() { return host; }
    public void setPort(String port) { this.port = port; }
    public String getPort() { return port; }
    /**
     * Falls back when port is not an integer. "8080" gives 8080, while "", "abc" or null give
     * deflt.
     */
    private int portOrDefault(int deflt) {
        try {
            return Integer.parseInt(port);
        }
        catch (Exception ex) {
            return deflt;
        }
    }

    /**
     * A password without a user name is ignored by applyProxy and by applyAuthentication.
     */
    private boolean hasCredentials() { return user != null  &&  user.length() > 0; }

    public void setUser(String user) { this.user = user; }
    public String getUser() { return user; }
    public void setPassword(String password) { this.password = password; }
    public String getPassword() { return password; }

    /**
     * Accepts positive integers only. "80" is valid; "0", "-1", "x" and null are not.
     */
    public static boolean isValidPort(String port) {
        try {
            int v = Integer.parseInt(port);
            return v > 0;
        }
        catch (Exception ex) {
            return false;
        }
    }

    // Static methods
    public static void applyProxy(ProxySettings settings) {
        // This form always saves the settings.
        applyProxy(settings, true);
    }
    public static void applyProxy(ProxySettings settings, boolean persist) {
        // With no settings, or with the proxy off, proxySet becomes false and the four other proxy
        // properties become empty strings.
        if(settings == null || !settings.isUseProxy()) {
            // No proxy
            System.getProperties().put("proxySet", String.valueOf(false));
            System.getProperties().put("proxyHost", "");
            System.getProperties().put("proxyPort", "");
            System.getProperties().put("proxyUser", "");
            System.getProperties().put("proxyPassword", "");
        }
        else {
            System.getProperties().put("proxySet", String.valueOf(true));
            System.getProperties().put("proxyHost", settings.getHost() == null ? "" : settings.getHost());
            System.getProperties().put("proxyPort", settings.getPort() == null ? "" : settings.getPort());

            // Without a user name, the user and password properties are blanked so earlier values
            // do not linger.
            if(settings.hasCredentials()) {
                System.getProperties().put("proxyUser", settings.getUser() == null ? "" : settings.getUser());
                System.getProperties().put("proxyPassword", settings.getPassword() == null ? "" : settings.getPassword());
            }
            else {
                System.getProperties().put("proxyUser", "");
                System.getProperties().put("proxyPassword", "");
            }
        }

        if(persist) {
            // Persist the settings.
            resources.ProxySettings s = resources.ProxySettings.getInstance();
            if(settings != null) {
                s.setUseProxy(settings.isUseProxy());
                s.setHost(settings.getHost());
                // The stored port is kept when the text port cannot be parsed; for example "abc"
                // leaves a stored 3128 unchanged.
                s.setPort(settings.portOrDefault(s.getPort()));

                // When no user name is given, the stored user and password are left as they were.
                if(settings.hasCredentials()) {
                    s.setUser(settings.getUser());
                    s.setPassword(settings.getPassword());
                }
            }
            else {
                // Null settings clear the stored proxy entirely.
                s.setUseProxy(false);
                s.setHost((String)null);
                s.setPort(0);
                s.setUser((String)null);
                s.setPassword((String)null);
            }

            s.save();
        }
    }
    
    /**
     * Synchronized, so concurrent loads read the shared store one at a time. The stored integer
     * port becomes text, for example 0 becomes "0". Credentials are copied only when the store
     * says a login is required; otherwise both are empty.
     */
    public static synchronized ProxySettings loadProxySettings() {
        ProxySettings settings = new ProxySettings();
        resources.ProxySettings pCache = resources.ProxySettings.getInstance();
        settings.setHost(pCache.getHost());
        settings.setUseProxy(pCache.isUseProxy());
        settings.setPort(String.valueOf(pCache.getPort()));
        if(pCache.isAuthRequired()) {
            settings.setUser(pCache.getUser());
            settings.setPassword(pCache.getPassword());
        }
        else {
            settings.setUser("");
            settings.setPassword("");
        }

        return settings;
    }

    /** Applies the configured proxy authentication to the given connection */
    public static void applyAuthentication(URLConnection conn, ProxySettings settings) {
        // settings must not be null. Nothing happens unless the proxy is on and a user name is
        // set.
        if(settings.isUseProxy() && settings.hasCredentials()) {
            // Authenticate the proxy password as well!
            Authenticator.setDefault(new ProxyAuthenticator(settings.getUser(), settings.getPassword()));
            // Authenticator.setDefault is JVM wide, so later proxy challenges from any connection
            // also get these credentials. The header carries user:password in Base64, encoded from
            // the platform default charset. It must be set before the connection connects.
            String userPass = settings.getUser() + ":" + settings.getPassword();
            String auth = Base64Codec.encode(userPass.getBytes());

            conn.setRequestProperty("Proxy-Authorization", "Basic " + auth);
        }
    }
}
