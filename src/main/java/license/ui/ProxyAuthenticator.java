/*
 * Answers proxy authentication requests with whatever credentials holds; ProxyConfig assigns it
 * before installing this as the default.
 */
package license.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator {
    final ProxyConfig owner;

    PasswordAuthentication credentials;

    ProxyAuthenticator(ProxyConfig owner) {
        this.owner = owner;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return credentials;
    }
}
