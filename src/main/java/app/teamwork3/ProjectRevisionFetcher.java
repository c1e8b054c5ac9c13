/*
 * Fetches one project revision's check-in log from the server. It sends a GET with action type 34,
 * the session and project ids, the revision number, and fixed flags requesting modified model
 * elements, diagrams and diagram elements but not hash codes, check-in info or conflicts. The
 * reply is parsed with CheckinLogParser.
 */
package app.teamwork3;

import app.connection.ServerConnection;
import app.model8.ChangeGroup;
import app.model8.ValueItem;
import app.vcs.sync.RepositoryConnection;
import java.io.InputStream;
import java.util.Hashtable;

public class ProjectRevisionFetcher implements TeamworkConstants {
	public ProjectRevisionFetcher() {
		super();
	}

	public ValueItem<ChangeGroup> fetchProjectRevision(String sessionId, RepositoryConnection connection,
			String projectId, int revision) {
		// Returns null when the session or project id is null, when no server connection is
		// obtained, or when the server returns no stream.
		if (sessionId != null && projectId != null) {
			Hashtable<String, String> properties = new Hashtable<String, String>();
			properties.put("actionType", "34");
			properties.put("sessionId", sessionId);
			properties.put("projectId", projectId);
			properties.put("version", String.valueOf(revision));
			properties.put("hashCode", String.valueOf(false));
			properties.put("modifiedModelElems", String.valueOf(true));
			properties.put("modifiedDiagrams", String.valueOf(true));
			properties.put("modifiedDiagramElems", String.valueOf(true));
			properties.put("checkinInfo", String.valueOf(false));
			properties.put("conflicts", String.valueOf(false));
			ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
			if (serverConnection != null) {
				InputStream inputStream = serverConnection.getStream(connection.getWorkspace(), properties);

				if (inputStream != null) {
					CheckinLogParser parser = new CheckinLogParser();
					return parser.parse(inputStream);
				}
			}
		}
		return null;
	}
}
