/*
 * Asks the server for the latest revision number of a project over the manager's repository
 * connection. It returns -1 when the server sends nothing or when anything fails.
 */
package app.teamwork3;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class LatestRevisionService implements TeamworkConstants {
    private final TeamworkManager context;

    public LatestRevisionService(TeamworkManager context) {
        this.context = context;
    }

    public long fetchLatestRevision(String sessionId, ProjectItem projectItem) {
        // The cast requires the manager's repository connection to be a RepositoryConnection;
        // anything else throws here, outside the try, so it is not turned into -1.
        RepositoryConnection connection = (RepositoryConnection) context.getConnection().getRepositoryConnection();

        Hashtable request = new Hashtable();
        request.put("actionType", "90");
        request.put("sessionId", sessionId);
        request.put("projectId", projectItem.getLoadedDescription());
        request.put("branchType", projectItem.getRevision() + "");

        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        try {
            // Catching Throwable also covers a non-numeric reply: for a reply of "abc", parseLong
            // throws, and the caller sees -1 exactly as for a null reply.
            String latestRevisionId = serverConnection.postForString(connection.getWorkspace(), request);
            if (latestRevisionId == null) {
                return -1;
            }
            return Long.parseLong(latestRevisionId);
        } catch (Throwable t) {
            Logger.logError(t);
            return -1;
        }
    }
}
