/*
 * Points the JVM-wide proxy system properties at the proxy configured in resources.ProxySettings,
 * and later puts the previous values back. Each applyProxy overload first snapshots the five proxy
 * properties into instance fields and marks the instance as applied. It then either sets host,
 * port and credentials, or removes all five properties when the proxy is off. The two overloads
 * differ only in how the Basic Proxy-Authorization header reaches the connection. restoreProxy
 * writes the snapshot back and undoes only the most recent applyProxy on the same instance.
 */
package license.client;

import java.net.Authenticator;
import java.net.URLConnection;
import java.util.Properties;

import app.connection.ServerConnection;
import app.util.Logger;
import license.codec.Base64Codec;

public class ProxySettings {

    /**
     * Process-wide switch shared by every instance; both it and the configured proxy's own enabled
     * flag must be true for a proxy to be applied.
     */
    private static boolean proxyEnabled = true;
    public static boolean getProxyEnabled() {
        return proxyEnabled;
    }
    public static void setProxyEnabled(boolean proxyEnabled) {
        ProxySettings.proxyEnabled = proxyEnabled;
    }
    /**
     * Values captured by applyProxy; null means the property was absent, so restoreProxy removes
     * it rather than setting it.
     */
    private String savedProxySet;
    private String savedProxyHost;
    private String savedProxyPort;
    private String savedProxyUser;
    private String savedProxyPassword;
    /**
     * Guards restoreProxy so that restoring without a prior apply, or restoring twice, leaves the
     * properties untouched.
     */
    private boolean applied = false;

    public void applyProxy(URLConnection conn) {
        Properties props = System.getProperties();
        // The snapshot is taken before anything is changed; a second applyProxy before
        // restoreProxy would snapshot the values set by the first.
        savedProxySet = props.getProperty("proxySet", null);
        savedProxyHost = props.getProperty("proxyHost", null);
        savedProxyPort = props.getProperty("proxyPort", null);
        savedProxyUser = props.getProperty("proxyUser", null);
        savedProxyPassword = props.getProperty("proxyPassword", null);
        applied = true;
//      we get existing proxy settings
        resources.ProxySettings ps = resources.ProxySettings.getInstance();

        Logger.trace(">>>> apply proxy: " + ps.getHost() + ":" + ps.getPort() + " [" +(ps.isEnabled() && proxyEnabled)+ "]");

        if (ps.isEnabled() && proxyEnabled) {
            props.setProperty("proxySet", String.valueOf(true));
            props.setProperty("proxyHost", ps.getHost());
            props.setProperty("proxyPort", String.valueOf(ps.getPort()));
            // Without authentication the user and password properties are set to empty strings, so
            // values from an earlier proxy are not carried over.
            if (ps.isAuthRequired()) {
                System.getProperties().put("proxyUser", ps.getUser() == null ? "" : ps.getUser());
                System.getProperties().put("proxyPassword", ps.getPassword() == null ? "" : ps.getPassword());
                // Installs a default Authenticator for the whole JVM; restoreProxy does not reset
                // it.
                Authenticator.setDefault(new CredentialAuthenticator(ps.getUser(), ps.getPassword()));
                // Joins user and password as "name:password" and Base64-encodes them to form the
                // Basic credential.
                String nameStr = ps.getUser() + ":" + ps.getPassword();
                String authorization = Base64Codec.encode(nameStr.getBytes());
                conn.setRequestProperty("Proxy-Authorization", "Basic " + authorization);
            } else {
                System.getProperties().put("proxyUser", "");
                System.getProperties().put("proxyPassword", "");
            }
        } else {
            // With the proxy off, all five properties are removed, so connections go direct until
            // restoreProxy reinstates the snapshot.
            props.remove("proxySet");
            props.remove("proxyHost");
            props.remove("proxyPort");
            props.remove("proxyUser");
            props.remove("proxyPassword");
        }
    }

    /**
     * Same steps as the URLConnection overload, but the header is attached through a request
     * decorator on the ServerConnection.
     */
    public void applyProxy(ServerConnection conn) {
        Properties props = System.getProperties();
        savedProxySet = props.getProperty("proxySet", null);
        savedProxyHost = props.getProperty("proxyHost", null);
        savedProxyPort = props.getProperty("proxyPort", null);
        savedProxyUser = props.getProperty("proxyUser", null);
        savedProxyPassword = props.getProperty("proxyPassword", null);
        applied = true;
//      we get existing proxy settings
        resources.ProxySettings ps = resources.ProxySettings.getInstance();

        Logger.trace(">>>> apply proxy: " + ps.getHost() + ":" + ps.getPort() + " [" +(ps.isEnabled() && proxyEnabled)+ "]");
        
        if (ps.isEnabled() && proxyEnabled) {
            props.setProperty("proxySet", String.valueOf(true));
            props.setProperty("proxyHost", ps.getHost());
            props.setProperty("proxyPort", String.valueOf(ps.getPort()));
            if (ps.isAuthRequired()) {
                System.getProperties().put("proxyUser", ps.getUser() == null ? "" : ps.getUser());
                System.getProperties().put("proxyPassword", ps.getPassword() == null ? "" : ps.getPassword());
                Authenticator.setDefault(new CredentialAuthenticator(ps.getUser(), ps.getPassword()));
                String nameStr = ps.getUser() + ":" + ps.getPassword();
                String authorization = Base64Codec.encode(nameStr.getBytes());
                // The decorator receives this instance together with the encoded credential.
                conn.setRequestDecorator(new ProxyAuthHeader(this, authorization));
            } else {
                System.getProperties().put("proxyUser", "");
                System.getProperties().put("proxyPassword", "");
            }
        } else {
            props.remove("proxySet");
            props.remove("proxyHost");
            props.remove("proxyPort");
            props.remove("proxyUser");
            props.remove("proxyPassword");
        }
    }

    public void restoreProxy() {
        // Clearing the flag first makes a repeated call a no-op until the next applyProxy.
        if (applied) {
            applied = false;
            Properties props = System.getProperties();
            if (savedProxySet != null) {
                props.setProperty("proxySet", savedProxySet);
            } else {
                props.remove("proxySet");
            }
            if (savedProxyHost != null) {
                props.setProperty("proxyHost", savedProxyHost);
            } else {
                props.remove("proxyHost");
            }
            if (savedProxyPort != null) {
                props.setProperty("proxyPort", savedProxyPort);
            } else {
                props.remove("proxyPort");
            }
            if (savedProxyUser != null) {
                props.setProperty("proxyUser", savedProxyUser);
            } else {
                props.remove("proxyUser");
            }
            if (savedProxyPassword != null) {
                props.setProperty("proxyPassword", savedProxyPassword);
            } else {
                props.remove("proxyPassword");
            }
        }
    }
}
