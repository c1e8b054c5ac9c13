package license.client;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Supplies the configured proxy user name and password.
 * The password is held as a char array.
 *
 */
class CredentialAuthenticator extends Authenticator {

    private final String userName;
    private final char[] password;

    public CredentialAuthenticator( String userName, String password ) {
        this.userName = userName;
        if( password == null ) {
            this.password = null;
        } else {
            this.password = password.toCharArray();
        }
    }

// Authenticator ----------------------------------------------------------------------------------------------------

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication( userName, password );
    }


}
