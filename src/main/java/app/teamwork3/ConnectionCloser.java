/*
 * Ends the work with the server. An optional selection's source file is removed first. Then a
 * close request is sent for the session of the server state at index 0 of the Teamwork manager,
 * over a connection built from that project's settings.
 */
package app.teamwork3;

import java.util.Hashtable;

import app.model8.FileSelection;
import app.vcs.sync.ServerInfo;
import app.connection.ServerConnection;
import app2.cbh.ServerConnector;

/**
 * Closes the current Teamwork server connection.
 */
public class ConnectionCloser implements TeamworkConstants {

    private final AppContext context;

    public ConnectionCloser(AppContext context) {
        this.context = context;
    }

    /** Deletes the selection's source file, if a selection is given, and signals the server. */
    public void completeAndClose(FileSelection file) {
        if (file != null) {
            file.deleteSourceFile();
        }
        sendCloseRequest();
    }

    private void sendCloseRequest() {
        // Assumes the manager's first state is a ServerInfo; any other type there makes the cast
        // throw.
        ServerSessionInfo project = ((ServerInfo) context.getTeamworkManager().getStateAt(0)).getProject();
        String sessionId = project.getSessionId();
        Hashtable params = new Hashtable();
        params.put("actionType", "55");
        params.put("sessionId", sessionId);
        ServerConnector conn = ConnectionHolder.createConnection(project.getHost(), project.getProtocol(), project.getToken());
        ServerConnection serverConnection = conn.getServerConnection();
        serverConnection.requestSucceeded(project.getServerUrl(), params);
    }

}
