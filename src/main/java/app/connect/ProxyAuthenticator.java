/*
 * Supplies the stored proxy user and password when the JDK asks for proxy credentials, and nothing
 * for any other request.
 */
package app.connect;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers proxy authentication requests with the one stored user and password.
 */
class ProxyAuthenticator extends Authenticator {
    private final String user;
    private final char[] password;
    
    /**
     * A null password stays null; any other password is kept as a char array.
     */
    public ProxyAuthenticator(String user, String password) {
        this.user = user;
        if(password == null) this.password = null;
        else this.password = password.toCharArray();
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Server login requests get null, so these credentials go only to the proxy.
        if(getRequestorType() != RequestorType.PROXY) return null;
        return new PasswordAuthentication(user, password);
    }
}
