/*
 * Authenticator that answers only proxy challenges with the stored user and password; for any
 * other requestor type it supplies no credentials.
 */
package app.ui.actions;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator {

	private final String user;

	private final char[] password;

	public ProxyAuthenticator(final String user, final String password) {
		this.user = user;
		// A null password stays null instead of becoming an empty array.
		if (password == null) {
			this.password = null;
		} else {
			this.password = password.toCharArray();
		}
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		if (getRequestorType() != RequestorType.PROXY) {
			return null;
		}
		return new PasswordAuthentication(user, password);
	}
}
