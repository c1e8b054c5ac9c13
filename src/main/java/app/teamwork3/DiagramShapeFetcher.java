/*
 * Requests the shape content of one diagram at a project version and writes it to a local file.
 * fetchDiagramShape sends an action 99 request carrying the project, session, version and diagram
 * ids. It reads the response as a zip archive and copies the archive's Data_File entry to the
 * given file. The returned BaseItem is enabled only when that entry was found, and it carries a
 * label when no server connection could be obtained.
 */
package app.teamwork3;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.templates.gui.StreamUtils;
import app.model8.BaseItem;
import app.connection.ServerConnection;
import app.util.Logger;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Fetches the shape content of a diagram from the server.
 */
public class DiagramShapeFetcher implements TeamworkConstants {

    private final AppContext context;

    public DiagramShapeFetcher(AppContext context) {
        this.context = context;
    }

    /**
     * @param sessionId session identifier
     * @param project the project item
     * @param diagramXuid id of the diagram
     * @param version project version
     * @param vpdxFile destination file for the shape content
     * @return a {@link BaseItem} reporting what was obtained
     */
    public BaseItem fetchDiagramShape(String sessionId, ProjectItem project, String diagramXuid, int version, File vpdxFile) {
        Hashtable params = new Hashtable();
        params.put("actionType", "99");
        params.put("projectId", project.getProjectId());
        params.put("sessionId", sessionId);
        params.put("version", String.valueOf(version));
        params.put("diagramId", diagramXuid);

        RepositoryConnection connection = project.getRepository();
        // The server connection is derived from the project's repository connection. It may be
        // null, which is handled just below.
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();

        BaseItem result = new BaseItem();
        if (serverConnection == null) {
            result.setLabel("TWKVPTSGetVPDiagramShape connection == null");
            return result;
        }

        String workspaceId = connection.getWorkspace();
        // The request body is empty; all inputs travel in the parameters.
        InputStream in = new ByteArrayInputStream(new byte[0]);
        InputStream conn = serverConnection.send(workspaceId, params, in);
        // A null response leaves the result disabled and without a label.
        if (conn != null) {
            try {
                ZipArchive zipArchive = new ZipArchive(conn);
                try {
                    ArchiveEntry entry = zipArchive.findEntry("Data_File");
                    if (entry != null) {
                        result.setEnabled(true);
                        StreamUtils.writeStreamToFile(entry.openStream(), vpdxFile);
                    }
                } finally {
                    // The archive is cleaned up whether or not the entry was found or the copy
                    // succeeded.
                    zipArchive.cleanup();
                }
            } catch (Exception ex) {
                // Exceptions are only logged, and the result is returned as set so far.
                Logger.error(ex);
            }
        }

        return result;
    }
}
