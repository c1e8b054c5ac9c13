/*
 * Asks the server for a number tied to a project revision. It uses the workspace of the manager's
 * connection and a fresh connector built from it, and returns the parsed answer.
 */
package app.teamwork3;

import java.util.Hashtable;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app.util.Logger;
import teamwork.ui.ProjectItem;

/**
 * Sends a project revision query to the Teamwork server and returns the numeric answer.
 */
public class RevisionFetcher implements TeamworkConstants {

    private final TeamworkManager client;

    public RevisionFetcher(TeamworkManager client) {
        this.client = client;
    }

    public long fetchRevision(String sessionId, ProjectItem projectItem, int revision) {
        RepositoryConnection connection = (RepositoryConnection) client.getConnection().getWorkspace();
        Hashtable params = new Hashtable();
        params.put("actionType", "92");
        params.put("sessionId", sessionId);
        // The project id sent is the item's loaded description.
        params.put("projectId", projectItem.getLoadedDescription());
        params.put("revision", revision + "");
        ServerConnection conn = ConnectionHolder.createConnectionFor(connection).getServerConnection();
        try {
            String res = conn.getText(connection.getWorkspace(), params);
            return Long.parseLong(res);
        } catch (Throwable e) {
            Logger.error(e);
            return -1L;
        }
    }

}
