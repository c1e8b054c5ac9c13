/*
 * Runs the browser-based OAuth login as a cancelable background task and keeps the resulting
 * credential for the caller to read once the task has finished. runTask loads the client secrets
 * into GoogleAuth, builds an authorization flow from GoogleAuth's shared transport, data store,
 * JSON factory and scopes, and blocks in authorize until the local receiver gets a code. onCancel
 * stops that receiver, which ends the blocking wait. Any IOException is logged and leaves the
 * credential null.
 */
package app.db;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.extensions.java6.auth.oauth2.AuthorizationCodeInstalledApp;
import com.google.api.client.extensions.jetty.auth.oauth2.LocalServerReceiver;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;

import java.io.IOException;
import java.io.InputStreamReader;

import app.task.BackgroundTask;
import app.util.Logger;

class AuthProgressTask extends BackgroundTask {
	private AuthorizationCodeInstalledApp app;
	private Credential credential;

	@Override
	public void runTask() {
		setCancelable(true);
		begin();
		// The start time is taken so that finish is delayed until at least one second has passed
		// since begin.
		long now = System.currentTimeMillis();
		try {
			// load client secrets
			GoogleAuth.clientSecrets = GoogleClientSecrets.load(GoogleAuth.JSON_FACTORY,
					new InputStreamReader(GoogleAuth.class.getResourceAsStream("/client_secrets.json")));
			// set up authorization code flow
			GoogleAuthorizationCodeFlow flow = new GoogleAuthorizationCodeFlow.Builder(GoogleAuth.httpTransport,
					GoogleAuth.JSON_FACTORY, GoogleAuth.clientSecrets, GoogleAuth.SCOPES).setDataStoreFactory(
							GoogleAuth.dataStoreFactory).build();
			// authorize
			app = new BrowserAuthApp(this, flow, new LocalServerReceiver());
			// The library first looks for a stored credential under this user id in the data
			// store, and opens the browser only when it finds no usable one.
			credential = app.authorize("user");
		} catch (IOException e) {
			Logger.logException(e);
		}
		now = System.currentTimeMillis() - now;
		// For example, a login that ends after 300 ms sleeps for another 700 ms; a login of 1000
		// ms or more does not sleep.
		if (now < 1000L) {
			try {
				Thread.sleep(1000L - now);
			} catch (Exception e) {
			}
		}
		finish();
	}

	@Override
	public void onCancel() {
		try {
			// The field is read once into a local, so the null check and the stop call use the
			// same instance; it is still null if cancel comes before the flow is built.
			AuthorizationCodeInstalledApp current = app;
			if (current != null) {
				current.getReceiver().stop();
			}
		} catch (IOException e) {
			Logger.logException(e);
		}
		markCancelled();
	}

	public Credential getCredential() {
		return credential;
	}
}
