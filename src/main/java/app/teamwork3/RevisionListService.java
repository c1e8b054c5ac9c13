/*
 * Fetches a project's revision list from the server. The request carries the session and project
 * ids plus an optional limit. The reply is buffered in full and first checked for the compacting
 * marker, which yields an item holding only a translated message; otherwise CheckinLogXml parses
 * it. A null session or project id, a missing server connection, no reply, or a buffering failure
 * returns null.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.i18n.LanguageManager;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class RevisionListService implements TeamworkConstants {
    private final AppContext client;

    public RevisionListService(AppContext client) {
        this.client = client;
    }

    public ValueItem<ChangeRecord[]> fetchRevisions(String sessionId, RepositoryConnection connection, String projectId, Integer limit) {
        if (sessionId == null || projectId == null) {
            return null;
        }
        Hashtable request = new Hashtable();
        request.put("actionType", "35");
        request.put("sessionId", sessionId);
        request.put("projectId", projectId);
        // With limit 50 the request carries "50" as text, and a null limit leaves the key out.
        if (limit != null) {
            request.put("limit", limit.toString());
        }

        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
        if (serverConnection == null) {
            return null;
        }

        InputStream inputStream = serverConnection.postRequest(connection.getWorkspace(), request);
        if (inputStream == null) {
            return null;
        }

        // Buffering first lets isCompacting inspect the whole reply without consuming the stream
        // the parser needs.
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            app.db.FileUtils.copyStream(inputStream, content);

            byte[] data = content.toByteArray();
            inputStream.close();
            content.close();
            if (AppContext.isCompacting(data)) {
                ValueItem<ChangeRecord[]> retVal = new ValueItem<ChangeRecord[]>();
                retVal.setLabel(LanguageManager.getInstance().translate("Compacting repository, revisions information cannot be retrieved from server."));
                return retVal;
            }
            // The parser reads from the in-memory copy because the network stream is already
            // closed.
            inputStream = new ByteArrayInputStream(data);
        } catch (Exception e) {
            Logger.logError(e);
            try {
                inputStream.close();
            } catch (Exception closeError) {
                Logger.logError(closeError);
            }
            return null;
        }

        // Parsing runs outside the try, so any exception from fromXml is not caught or turned into
        // null here.
        return new CheckinLogXml().fromXml(inputStream);
    }
}
