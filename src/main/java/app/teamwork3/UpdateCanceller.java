/*
 * Asks the server to cancel an ongoing update of one project. The request is sent only when the
 * manager is logged in and both session id and project id are known, and failures are reported
 * only as warning log entries.
 */
package app.teamwork3;

import java.util.Hashtable;

import app.vcs.sync.ProjectItem;
import app.connection.ServerConnection;
import app2.cbh.ServerConnector;
import app.util.Logger;

/**
 * Cancels an in-progress update on the Teamwork server.
 */
public class UpdateCanceller implements TeamworkConstants {

    private final AppContext context;

    public UpdateCanceller(AppContext context) {
        this.context = context;
    }

    public void cancelUpdate(ProjectItem item) {
        if (this.context.getTeamworkManager().isLoggedIn()) {
            String sessionId = this.context.getSessionId(item.getConnection());
            String projectId = item.getProjectId();
            if (sessionId != null && projectId != null) {
                Hashtable params = new Hashtable();
                params.put("actionType", "43");
                params.put("sessionId", sessionId);
                params.put("projectId", projectId);
                // Unlike the other requests in this package, this uses the connector stored in
                // ConnectionHolder rather than building a new one, so setConnection has to have
                // been called first.
                ServerConnector connector = ConnectionHolder.getConnection();
                String origin = this.getClass().getName();
                ServerConnection conn = connector.getServerConnection();
                if (conn == null) {
                    Logger.warn(origin + " : Cannot get connection.");
                    return;
                }

                boolean cancelled = conn.requestSucceeded(item.getConnection().getWorkspace(), params);
                if (!cancelled) {
                    Logger.warn(origin + " : Cancel update project fail.");
                }
            }

        }
    }
}
