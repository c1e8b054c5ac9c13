/*
 * Sends a boolean swing flag with action type 95 for the session and, when given, a project, and
 * returns the server's text reply.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import java.util.Hashtable;
import app.util.Logger;

public class SwingFlagRequest implements TeamworkConstants {

	private final TeamworkManager session;

	public SwingFlagRequest(TeamworkManager session) {
		this.session = session;
	}

	public String sendSwingFlag(String sessionId, String projectId, boolean swing) {
		RepositoryConnection repository = (RepositoryConnection) session.getConnection().getRepository();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "95");
		args.put("sessionId", sessionId);
		// A null projectId leaves that argument out.
		if (projectId != null) {
			args.put("projectId", projectId);
		}
		args.put("swing", String.valueOf(swing));
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		String result = null;
		ServerConnection serverConnection = connectionHolder.getConnection();
		// Any failure while posting returns null after logging. A reply of exactly "false" is also
		// turned into null, so null covers both a failure and a negative answer.
		try {
			result = serverConnection.postString(repository.getWorkspace(), args);
		} catch (Throwable t) {
			Logger.error(t);
			return result;
		}
		if ("false".equals(result)) {
			result = null;
		}
		return result;
	}

}
