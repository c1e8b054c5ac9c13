/*
 * Fetches a project's sync options from the server. It posts the project and session ids on the
 * connection built for the repository connection and parses the reply with PermissionCodec. A null
 * reply, or any exception including a parse failure, is logged where thrown and gives null.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.net.session.SyncOptions;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class ProjectInfoService implements TeamworkConstants {
    private final AppContext client;

    public ProjectInfoService(AppContext client) {
        this.client = client;
    }

    public SyncOptions fetchProjectInfo(String sessionId, RepositoryConnection connection, String projectId) {
        // The connection is built before the try, so a failure while creating it propagates to the
        // caller instead of becoming null.
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        Hashtable request = new Hashtable();
        request.put("actionType", "89");
        request.put("projectId", projectId);
        request.put("sessionId", sessionId);

        try {
            InputStream in = serverConnection.postRequest(connection.getWorkspace(), request);
            if (in == null) {
                return null;
            }
            // The stream is closed whether or not parsing succeeds.
            try {
                return new PermissionCodec().parsePermissions(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }
}
