/*
 * Checks local file nodes against the server and then merges the result. checkFileConflicts sends
 * the nodes through requestConflictCheck, which posts the XML from ConflictRequestBuilder and
 * decodes the reply with ConflictCheckXmlCodec. On success it marks the merge context as forced
 * when there are neither conflicts nor notices, and hands nodes, conflicts and notices to
 * ProjectFileUpdater. A missing reply or any exception is turned into a result with an error
 * message.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.bug.FileInfo;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.MergeContext;
import app.db.FileUtils;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app2.cbh.ServerConnector;
import app.util.Logger;

/**
 * Checks whether the local changes conflict with the server copy and merges updates.
 */
public class FileConflictChecker implements TeamworkConstants {

    private final AppContext context;

    public FileConflictChecker(AppContext context) {
        this.context = context;
    }

    public ConflictCheckResult checkFileConflicts(ProjectItem projectItem, MergeContext mergeContext) {
        ConflictCheckResult rs = null;
        RepositoryConnection connection = projectItem.getConnection();
        try {
            FileNode[] logItems = mergeContext.getItems();
            String sessionId = this.context.getSessionId(connection);
            rs = this.requestConflictCheck(sessionId, connection, projectItem.getProjectId(), logItems, mergeContext.isUseProjectItems());
            if (rs == null) {
                rs = new ConflictCheckResult();
                rs.setErrorMessage("Check files conflict failed. Nothing return from server.");
            } else if (rs.isSuccess()) {
                boolean forced = false;
                FileInfo[] fileList = rs.getConflicts();
                FileRecord[] upgrades = rs.getNotices();
                // forced means the server reported nothing to resolve: both arrays are null or
                // empty.
                if ((fileList == null || fileList.length < 1) && (upgrades == null || upgrades.length < 1)) {
                    forced = true;
                }

                mergeContext.setForced(forced);
                // The merge is skipped only for a dry run with nothing to resolve; a dry run that
                // finds conflicts or notices still merges, and so does every non-dry run.
                if (!mergeContext.isDryRun() || !forced) {
                    ProjectFileUpdater updater = new ProjectFileUpdater();
                    updater.mergeChanges(logItems, rs.getConflicts(), rs.getNotices(), mergeContext);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
            rs = new ConflictCheckResult();
            // The text joins the exception's class and message, for example "class
            // java.io.IOException : refused".
            rs.setErrorMessage(e.getClass() + " : " + e.getMessage());
        }

        return rs;
    }

    public ConflictCheckResult requestConflictCheck(String sessionID, RepositoryConnection connection, String prjId, FileNode[] files, boolean needRevision) {
        ConflictCheckResult rs = null;
        String xmlString = new ConflictRequestBuilder().buildConflictRequest(prjId, files, needRevision);
        Hashtable params = new Hashtable();
        params.put("actionType", "57");
        params.put("sessionId", sessionID);
        ServerConnector connector = ConnectionHolder.createConnectionFor(connection);
        ServerConnection serverConnection = connector.getServerConnection();
        // The request body is the XML encoded with the platform default charset.
        InputStream is = serverConnection.requestWithBody(connection.getWorkspace(), params, new ByteArrayInputStream(xmlString.getBytes()));
        if (is != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The whole reply is buffered in memory before decoding, and the server stream is
            // closed even if copying fails.
            try {
                FileUtils.copyStream(is, bos);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
            byte[] content = bos.toByteArray();
            if (content != null) {
                ByteArrayInputStream in = new ByteArrayInputStream(content);
                rs = new ConflictCheckXmlCodec().read(in);
            }
        }

        // Null when no stream came back or the codec produced no result.
        return rs;
    }

}
