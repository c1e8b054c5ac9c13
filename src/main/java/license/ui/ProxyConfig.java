package license.ui;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.Properties;

import license.codec.Base64Codec;
import resources.ProxySettings;

/**
 * Stores the proxy info we need for Java's basic HTTP communication API
 * URLConnection.  Provides a helper for making URLConnections that uses the
 * specified proxy.
 */
public class ProxyConfig {
    /**
     * Opens a GET connection to the given URL and adds a Proxy-Authorization header only when the proxy
     * is enabled and needs a login.
     */
    public HttpURLConnection openConnection2(String ls_File) throws MalformedURLException,
                                                                   IOException {
        URL urlObj = new URL(ls_File);
        HttpURLConnection httpcon = (HttpURLConnection)urlObj.openConnection();
        // Other proxy settings come from the system properties set by applyProxySettings, so call
        // that first.
        if (proxyEnabled && authRequired) {
        	// Log in to proxy
        	String userPassword = proxyUser + ":" + proxyPassword;
        	String encoded = Base64Codec.encode(userPassword.getBytes());
        	httpcon.setRequestProperty("Proxy-Authorization", "Basic " + encoded);
        }
        httpcon.setDoInput(true);
        httpcon.setDoOutput(true);
        httpcon.setUseCaches(false);
        httpcon.setRequestMethod("GET");
        return httpcon;
    }

    private final ProxyAuthenticator authenticator = new ProxyAuthenticator(this);
    private final boolean proxyEnabled;
    private final String proxyHost;
    private final String proxyPort;
    private final boolean systemProxySet;
    private final String systemProxyHost;
    private final String systemProxyPort;
    private final String proxyUser;
    private final boolean authRequired;
    private final String proxyPassword;

    /**
     * Construct a proxy config using the proxy config as defined in the
     * installation config.
     */
    public ProxyConfig() {
        // Takes a snapshot of the installation's proxy settings at construction time.
        this(ProxySettings.getInstance().isProxyEnabled(),
             ProxySettings.getInstance().getProxyHost(),
             ProxySettings.getInstance().getProxyPort(),
             ProxySettings.getInstance().isAuthRequired(),
             ProxySettings.getInstance().getProxyUser(),
             ProxySettings.getInstance().getProxyPassword());
    }

    /**
     * Construct a proxy configuration using the specified details.
     *
     * @param proxyEnabled  whether the proxy details set should actually be used
     * @param proxyHost     the host to connect to
     * @param proxyPort     the port to use
     * @param authRequired  whether the proxy requires a login
     * @param proxyUser     the proxy user name
     * @param proxyPassword the proxy password
     */
    public ProxyConfig(boolean proxyEnabled, String proxyHost, int proxyPort,
                       boolean authRequired, String proxyUser,
                       String proxyPassword) {
        Properties properties;

        // Store the proxy details
        this.proxyEnabled = proxyEnabled;
        this.proxyHost = proxyHost;
        this.authRequired = authRequired;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
        // The port is kept as a string because it is written directly into a system property.
        this.proxyPort = String.valueOf(proxyPort);

        // Store the system's proxy details so we can restore them later.
        properties = System.getProperties();
        systemProxySet = Boolean.valueOf(properties.getProperty("proxySet")).booleanValue();
        systemProxyHost = properties.getProperty("proxyHost");
        systemProxyPort = properties.getProperty("proxyPort");
    }

    /**
     * Apply the configured proxy settings to the system proxy properties.
     */
    public void applyProxySettings() {
        Properties properties;
        properties = System.getProperties();

        // Make sure that the proxy settings are active
        if (proxyEnabled) {
            // These are JVM-wide system properties, so they affect every URL connection in the
            // process until they are restored.
            properties.setProperty("proxySet", "true");
            properties.setProperty("proxyHost", proxyHost);
            properties.setProperty("proxyPort", proxyPort);

            // Set up authenticator
            if (authRequired) {
                // The credentials are set before the authenticator is installed, so it never
                // returns the old value. The default Authenticator stays installed after
                // restoreSystemProxy.
                authenticator.credentials =
                        new PasswordAuthentication(proxyUser,
                                                   proxyPassword.toCharArray());
                Authenticator.setDefault(authenticator);
            }
        } else {
            properties.setProperty("proxySet", "false");
            properties.setProperty("proxyHost", "");
            properties.setProperty("proxyPort", "");
        }
    }

    /**
     * Restore the system proxy settings to what they were before the call to
     * the constructor.
     */
    public void restoreSystemProxy() {
        Properties properties;
        properties = System.getProperties();
        // A proxySet property that was unset or not "true" is treated as false.
        if (systemProxySet) {
            properties.setProperty("proxySet", "true");
            // If the saved host or port was null, setProperty throws a NullPointerException.
            properties.setProperty("proxyHost", systemProxyHost);
            properties.setProperty("proxyPort", systemProxyPort);
        } else {
            properties.setProperty("proxySet", "false");
            properties.setProperty("proxyHost", "");
            properties.setProperty("proxyPort", "");
        }
    }
}
