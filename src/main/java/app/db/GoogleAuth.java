/*
 * Signs the user in with Google OAuth2 and returns the token info for the access token when its
 * audience matches this client's id, or null otherwise. login sets up the shared transport and
 * file data store, runs AuthProgressTask through TaskRunner, and then builds an Oauth2 service
 * from the credential the task produced. The package-level static fields are shared with
 * AuthProgressTask: httpTransport and dataStoreFactory must be set before the task runs, and the
 * task fills clientSecrets, which validateToken then reads.
 */
package app.db;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.store.FileDataStoreFactory;
import com.google.api.services.oauth2.Oauth2;
import com.google.api.services.oauth2.model.Tokeninfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.settings2.WorkspaceManager;
import app.ui.TaskRunner;
import app.util.Logger;

public class GoogleAuth {
	private static final String APP_NAME = "Modeling Suite";
	/**
	 * FileDataStoreFactory keeps stored credentials in this folder between runs, which lets a
	 * later login reuse them without opening the browser.
	 */
	private static final File CREDENTIALS_DIR = new File(WorkspaceManager.getPrefDataDir(), "google_oauth2");
	static HttpTransport httpTransport;
	static FileDataStoreFactory dataStoreFactory;
	static final JsonFactory JSON_FACTORY = JacksonFactory.getDefaultInstance();
	static final List<String> SCOPES = Arrays.asList("https://www.googleapis.com/auth/userinfo.profile",
			"https://www.googleapis.com/auth/userinfo.email");
	private static Oauth2 oauth2Service;
	static GoogleClientSecrets clientSecrets;

	private static Credential authorize(JComponent comp) throws Exception {
		AuthProgressTask task = new AuthProgressTask();
		task.setMaximum(-1);
		task.setMinimum(0);
		task.setValue(0);
		task.setTitle("Login with Google");
		task.setMessage("Waiting for authorization...");
		TaskRunner.run(SwingUtilities.getRoot(comp), task);
		return task.getCredential();
	}

	public static Tokeninfo login(JComponent comp) {
		try {
			// The transport and data store are made again on every login, before authorize,
			// because the task reads them from the static fields.
			httpTransport = GoogleNetHttpTransport.newTrustedTransport();
			dataStoreFactory = new FileDataStoreFactory(CREDENTIALS_DIR);
			Credential credential = authorize(comp);
			// The credential is null when the task was cancelled or its authorization failed.
			if (credential == null) {
				return null;
			}
			oauth2Service = new Oauth2.Builder(httpTransport, JSON_FACTORY, credential)
					.setApplicationName(APP_NAME).build();
			return validateToken(credential.getAccessToken());
		} catch (IOException e) {
			Logger.logException(e);
		} catch (Throwable t) {
			Logger.logException(t);
		}
		return null;
	}

	private static Tokeninfo validateToken(String accessToken) throws IOException {
		// first, validate the access token
		Tokeninfo info = oauth2Service.tokeninfo().setAccessToken(accessToken).execute();
		// The token's audience must equal this client's id. A valid token that was issued to
		// another client is rejected with null.
		if (!info.getAudience().equals(clientSecrets.getDetails().getClientId())) {
			Logger.error("ERROR: audience does not match our client ID!");
			return null;
		}
		return info;
	}
}
