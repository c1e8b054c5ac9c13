/*
 * Supplies the authorization app used by AuthProgressTask, changing only how the authorization URL
 * is shown to the user.
 */
package app.db;

import com.google.api.client.auth.oauth2.AuthorizationCodeFlow;
import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;
import com.google.api.client.extensions.java6.auth.oauth2.AuthorizationCodeInstalledApp;
import com.google.api.client.extensions.java6.auth.oauth2.VerificationCodeReceiver;

import java.io.IOException;

import v.cfs.BrowserLauncher;

class BrowserAuthApp extends AuthorizationCodeInstalledApp {
	final AuthProgressTask owner;

	BrowserAuthApp(AuthProgressTask task, AuthorizationCodeFlow flow, VerificationCodeReceiver receiver) {
		super(flow, receiver);
		this.owner = task;
	}

	@Override
	protected void onAuthorization(AuthorizationCodeRequestUrl authorizationUrl) throws IOException {
		// The library calls this hook with the request URL before it waits for the code; the
		// browser is opened with the owning task's window as parent.
		BrowserLauncher.openUrl(authorizationUrl.build(), owner.getWindow());
	}
}
