/*
 * Answers JVM proxy credential requests using the proxy settings that LoginService writes into
 * system properties.
 */
package app.teamwork3;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator {
    final LoginService owner;

    ProxyAuthenticator(LoginService owner) {
        this.owner = owner;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Only proxy requests get credentials; any other request type gets null, so no credentials
        // are supplied.
        if (getRequestorType() == Authenticator.RequestorType.PROXY) {
            String host = "";
            String propertyKey = host + "proxyHost";
            String proxyHost = System.getProperty(propertyKey, "");
            String proxyPort = System.getProperty(host + "proxyPort", "");
            String proxyUser = System.getProperty(host + "proxyUser", "");
            String proxyPassword = System.getProperty(host + "proxyPassword", "");

            // The host comparison ignores case. For example, with proxyHost "Proxy.local" and
            // proxyPort "3128", a request from "proxy.local" on port 3128 matches, while port 8080
            // gets null.
            if (getRequestingHost().toLowerCase().equals(proxyHost.toLowerCase()) &&
                    Integer.parseInt(proxyPort) == getRequestingPort()) {
                return new PasswordAuthentication(proxyUser, proxyPassword.toCharArray());
            }
        }
        return null;
    }
}
