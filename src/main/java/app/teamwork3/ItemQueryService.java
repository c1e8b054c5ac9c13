/*
 * Queries the server for file records by id and revision. queryItems sends the requested
 * id-revision pairs as a UTF-8 XML body, together with session and project fields, then joins the
 * response lines and hands the text to FileValuesXml. queryItem wraps a single pair, copies the
 * enabled flag and label, and keeps only the first returned record. An IOException is logged and
 * yields null, which queryItem passes on unchanged.
 */
package app.teamwork3;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.bug.FileRecord;
import app.model8.ValueItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;

public class ItemQueryService implements TeamworkConstants {
    public ItemResult queryItem(String sessionId, RepositoryConnection connection, String projectId,
            String resourceId, int revision) {
        // A one-element array lets a single lookup reuse the batch request path.
        ValueItem<FileRecord[]> response = queryItems(sessionId, connection, projectId, new FileIdRevision[]{
                new FileIdRevision(resourceId, revision)
        });
        if (response == null) {
            return null;
        }

        ItemResult valueItem = new ItemResult();
        valueItem.setEnabled(response.isEnabled());
        valueItem.setLabel(response.getLabel());

        FileRecord[] value = response.getValue();
        // An empty or null record array leaves the item unset, but the result still carries the
        // flag and label.
        if (value != null && value.length > 0) {
            valueItem.setItem(value[0]);
        }

        return valueItem;
    }

    public ValueItem<FileRecord[]> queryItems(String sessionId, RepositoryConnection connection, String projectId,
            FileIdRevision[] fileRevisions) {
        Hashtable request = new Hashtable();
        request.put("actionType", "60");
        request.put("sessionId", sessionId);
        request.put("projectId", projectId);

        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        String xml = new FileRevisionSerializer().toXml(fileRevisions);

        // readLine drops line terminators and lines are appended with no separator, so the parser
        // receives the whole reply as one line.
        StringBuilder content = new StringBuilder();
        try {
            InputStream responseStream = serverConnection.postWithBody(connection.getWorkspace(),
                    request, new ByteArrayInputStream(xml.getBytes("UTF-8")));
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            try {
                String line = reader.readLine();
                while (line != null) {
                    content.append(line);
                    line = reader.readLine();
                }
            } finally {
                // Closing in finally releases the reader even when a read fails; the IOException
                // still reaches the outer catch and turns into null.
                reader.close();
            }
        } catch (IOException e) {
            Logger.logError(e);
            return null;
        }
        return new FileValuesXml().fromXml(content.toString());
    }
}
