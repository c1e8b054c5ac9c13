/*
 * Checks connection settings a user entered and reports the outcome in a RevisionRef. A blank host
 * or a client path that does not exist yields an error message. Otherwise a P4Adapter tests the
 * connection, and on success the result carries a ConnectionSpec for it.
 */
package vcs.perforce;

import java.awt.Component;
import java.io.File;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;

public class ConnectionValidator {
	
	public RevisionRef validateConnection(ConnectionSettings settings, Component owner) {
		RevisionRef result = new RevisionRef();
		String user = settings.getSalt();
		String password = settings.getFolder();
		String client = settings.getVersion();
		String address = settings.getTitle();
		String path = settings.getBasePath();
		// The host is checked first; a null or whitespace-only value returns at once with only the
		// message set.
		if (!requireField(address, "Please enter host.", result))
			return result;
		boolean isSuccess = false;
		String errMsg = "Perforce path does not exist.";
		// The client value must name an existing file; otherwise the default path message is the
		// error.
		if (client == null || !new File(client).exists()) {
			isSuccess = false;
		} else {
			P4Adapter client2 = PerforceProvider.createP4Helper(client, address, path, user, password);
			PerforceConnection pcd = new PerforceConnection(user, password, address, path);
			// testConnection returns null on success and the error text otherwise, so null is the
			// only success signal here.
			errMsg = client2.testConnection(pcd);
			isSuccess = errMsg == null;
		}
		if (!isSuccess) {
			result.setErrorMessage(errMsg);
		} else {
			result.setSuccess(true);
			// On success a new PerforceConnection is built from the same four values and wrapped
			// for the caller.
			PerforceConnection pcd = new PerforceConnection(user, password,
					address, path);
			result.setItem(new ConnectionSpec(pcd));
		}
		return result;
	}
	
	/**
	 * Sets the message and returns false for null or blank input, letting callers return the same
	 * result object at once.
	 */
	protected boolean requireField(String field, String message, RevisionRef dialogData) {
		if (field == null || field.trim().equals("")) {
			dialogData.setErrorMessage(message);
			return false;
		}
		return true;
	}
}
