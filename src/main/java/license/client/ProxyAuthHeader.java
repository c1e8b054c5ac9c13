/*
 * Adds a Basic Proxy-Authorization header to a URL connection. The given string follows "Basic "
 * unchanged, so it must already be the Base64-encoded user and password.
 */
package license.client;

import java.net.URLConnection;

import app.client.net.CvsClient;

class ProxyAuthHeader implements CvsClient {

    final String authorization;
    final ProxySettings proxySettings;

    ProxyAuthHeader(ProxySettings ps, String str) {
        this.proxySettings = ps;
        this.authorization = str;
    }

    public void configure(URLConnection conn) {
        conn.setRequestProperty("Proxy-Authorization", "Basic " + this.authorization);
    }
}
