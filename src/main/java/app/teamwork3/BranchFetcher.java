/*
 * Asks the server to create a branch of a project. createBranch puts the session id, project id,
 * branch name, branch type and copy-from version into a parameter table with action type "47",
 * sends it to the workspace path of the connection's location, and passes the reply stream to
 * BranchResponseParser. The result is null when no connection or no stream is obtained.
 */
package app.teamwork3;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.http.ServerConnection;
import app.model8.BaseItem;
import app.vcs.sync.RepositoryConnection;

/**
 * Branch creation action
 *
 */
public class BranchFetcher implements TeamworkConstants {
	/**
	 * Create new branch
	 *
	 * @param branchName
	 * @param projectId
	 */
	public BaseItem createBranch(String sessionId,
			RepositoryConnection location,
			String branchName,
			String projectId,
			int branchType,
			int version) {
		Hashtable parameters = new Hashtable();
		parameters.put("actionType", "47");
		parameters.put("sessionId", sessionId);
		parameters.put("projectId", projectId);
		parameters.put("branchName", branchName);
		// Hashtable values are strings, so the numeric branch type and version are converted to
		// text before the request is sent.
		parameters.put("branchType", String.valueOf(branchType));
		parameters.put("copyFromVersion", String.valueOf(version));

		BaseItem result = null;
		ServerConnection connection = ConnectionHolder.createConnectionFor(location).getConnection();
		if (connection != null) {
			InputStream inputStream = connection.getInputStream(location.getWorkspace(), parameters);
			if (inputStream != null) {
				try {
					result = new BranchResponseParser().parseResponse(inputStream);
				} finally {
					// Failure to close the stream is ignored, because the response has already
					// been parsed by then.
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;

	}
}
