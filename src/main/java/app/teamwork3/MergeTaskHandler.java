/*
 * Runs a merge-file request for a pair of project items. requestMerge posts an XML body built by
 * MergeRequestBuilder, with action type 61 and the session id, to the right item's server. It then
 * buffers the reply and parses it with MergeFileResultParser. When the parsed options report
 * success, merge feeds the returned file records into a SyncApplier sync tree. The options are
 * returned in every case, or null when no reply stream came back.
 */
package app.teamwork3;

import app.bug.FileRecord;
import app.bug.MergeContext;
import app.connection.ServerConnection;
import app.db.FileUtils;
import app.model8.MergeRequest;
import app.model8.NodeOptions;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import teamwork.ui.ProgressHandle;

public class MergeTaskHandler implements TeamworkConstants {
    private final AppContext context;

    public MergeTaskHandler(AppContext context) {
        this.context = context;
    }

    /**
     * The left item supplies only the project id sent as the merge source; the session and server
     * connection come from the right item. The progress handle is not used here.
     */
    public NodeOptions merge(ProjectItem left, ProjectItem right, MergeRequest request,
                             MergeContext mergeContext, ProgressHandle handle) {
        RepositoryConnection connection = right.getConnection();
        NodeOptions options = requestMerge(context.getSessionId(connection),
                right.getConnection(), left.getProjectId(), request.getSelectedIndices());
        if (options != null && options.isSuccess()) {
            FileRecord[] nodes = options.getNodes();
            SyncApplier syncApplier = new SyncApplier();
            syncApplier.buildSyncTree(nodes, mergeContext);
        }
        return options;
    }

    private NodeOptions requestMerge(String sessionId, RepositoryConnection connection, String projectId,
                                     int[] indices) {
        NodeOptions options = null;
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put("actionType", "61");
        properties.put("sessionId", sessionId);
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
        MergeRequestBuilder requestBuilder = new MergeRequestBuilder();
        String xmlRequest = requestBuilder.buildRequest(projectId, indices);
        // getBytes encodes the request in the platform default charset.
        InputStream inputStream = serverConnection.postStream(connection.getWorkspace(), properties,
                new ByteArrayInputStream(xmlRequest.getBytes()));
        // A null stream from the server leaves options null, and merge returns that null without
        // building a sync tree.
        if (inputStream != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copyStream(inputStream, out);
            byte[] bytes = out.toByteArray();
            if (bytes != null) {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                MergeFileResultParser parser = new MergeFileResultParser();
                options = parser.parse(byteArrayInputStream);
            }
        }
        return options;
    }
}
