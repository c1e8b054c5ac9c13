/*
 * Lists the file values of one project version. It sends an action 59 request with the session,
 * project and version, reads the reply as text and parses it with FileValuesXml into a ValueItem
 * of FileRecord entries.
 */
package app.teamwork3;

import app.model8.ValueItem;
import app.connection.ServerConnection;
import app.bug.FileRecord;
import app.vcs.sync.RepositoryConnection;
import java.util.Hashtable;

/**
 * Lists the Teamwork file values of a project version.
 */
public class FileValuesFetcher implements TeamworkConstants {

    public FileValuesFetcher() {
    }

    public ValueItem<FileRecord[]> listFileValues(String sessionId, RepositoryConnection connection, String projectId, int version) {
        Hashtable parameters = new Hashtable();
        parameters.put("actionType", "59");
        parameters.put("sessionId", sessionId);
        parameters.put("projectId", projectId);
        parameters.put("version", String.valueOf(version));

        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
        String workspaceId = connection.getWorkspace();
        // The reply is read whole as a string, since FileValuesXml parses from a String.
        String response = serverConnection.sendForText(workspaceId, parameters);

        FileValuesXml fileValuesXml = new FileValuesXml();
        return fileValuesXml.fromXml(response);
    }
}
