/*
 * Asks the server whether a project has an update: it posts the project's source revision as XML
 * through a new connector for the given connection and parses the reply with ProjectInfoParser.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.model8.OperationResult;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app2.cbh.ServerConnector;

/**
 * Retrieves update status and metadata for a project from the server.
 */
public class UpdateInfoFetcher implements TeamworkConstants {

    public OperationResult fetchUpdateInfo(ProjectItem projectItem, String sessionId, RepositoryConnection projectConnection) {
        // Returns null without contacting the server when the item or session id is missing. It
        // also returns null when no connection or no reply is obtained, or when the reply cannot
        // be parsed.
        if (projectItem != null && sessionId != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "16");
            params.put("sessionId", sessionId);
            ServerConnector serverConnector = ConnectionHolder.createConnectionFor(projectConnection);
            ServerConnection conn = serverConnector.getServerConnection();
            if (conn == null) {
                return null;
            } else {
                ProjectInfoXmlCodec generator = new ProjectInfoXmlCodec();
                InputStream response = conn.requestWithBody(projectConnection.getWorkspace(), params, new ByteArrayInputStream(generator.toXml(projectItem.getSource()).getBytes()));
                return response != null ? new ProjectInfoParser().parseInfo(response) : null;
            }
        } else {
            return null;
        }
    }

}
