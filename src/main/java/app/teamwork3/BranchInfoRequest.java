/*
 * Asks the server for a project's branch merge information with action type 93, sending the
 * project id and session id, and decodes the reply into a FileRevisionInfo through
 * BranchInfoXmlCodec.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.model8.FileRevisionInfo;
import app.vcs.sync.RepositoryConnection;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;
import app.vcs.sync.ProjectItem;

public class BranchInfoRequest implements TeamworkConstants {

	private final AppContext context;

	public BranchInfoRequest(AppContext context) {
		this.context = context;
	}

	public FileRevisionInfo fetchBranchInfo(String sessionId, RepositoryConnection repository, ProjectItem projectNode) {
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		ServerConnection serverConnection = connectionHolder.getConnection();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "93");
		args.put("projectId", projectNode.getProjectId());
		args.put("sessionId", sessionId);
		// The reply stream is closed whether parsing succeeds or throws; an exception from either
		// step is logged, and the method returns null.
		try (InputStream infoIn = serverConnection.request(repository.getWorkspace(), args)) {
			return new BranchInfoXmlCodec().parse(infoIn);
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

}
