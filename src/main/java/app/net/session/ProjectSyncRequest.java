/*
 * Sends a project merge request to the server and turns its reply into a SyncResponse.
 * mergeProjects records the target's branch name as the session id, then hands over to the
 * inherited merge, which later calls createComparator and mergeProject. mergeProject packs both
 * project ids and the version range into a TextPair, encodes it as XML and posts it with the
 * session headers. It then copies the decoded TreeEntry fields into the response. openStream
 * buffers the whole reply so that parsing does not depend on the open connection.
 */
package app.net.session;

import app.branch.ProgressHandler;
import app.commit.ItemFactory;
import app.commit.ProjectMerger;
import app.util.Logger;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import app.checkin.serial.MergeProjectInfoCodec;
import app.checkin.serial.MergeProjectResultSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TextPair;
import app.checkin.serial.TreeEntry;
import app.connection.ServerConnection;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class ProjectSyncRequest extends ProjectMerger {

    private final VptsRepository context;
    private String sessionId;

    public ProjectSyncRequest(VptsRepository context) {
        this.context = context;
    }

    @Override
    public RepoOperation mergeProjects(RemoteItem repositoryItem, RemoteItem targetItem, CountHolder counts,
        ProgressHandler progress) {
        // Must be set before the inherited merge runs, because both the comparator and the request
        // headers read it.
        sessionId = context.getBranchName((ProjectEntry) targetItem);
        return super.mergeProjects(repositoryItem, targetItem, counts, progress);
    }

    @Override
    protected ItemFactory createComparator() {
        return new ProjectVersionProvider(sessionId);
    }

    @Override
    protected boolean isCompareEnabled() {
        return false;
    }

    @Override
    protected RepoOperation mergeProject(RemoteItem repositoryItem, RemoteItem targetItem, CountHolder counts,
        ProgressHandler progress) {
        // The repository project goes first and the target second. The version range comes from
        // the counts' added and removed values, and the exclude-merged flag from isFlagged.
        TextPair pair = new TextPair();
        pair.setFirst(((ProjectEntry) repositoryItem).getItem().getProjectId());
        pair.setSecond(((ProjectEntry) targetItem).getItem().getProjectId());
        pair.setFromVersion(counts.getAdded());
        pair.setToVersion(counts.getRemoved());
        pair.setAllVersionExcludeMerged(counts.isFlagged());
        // Progress is reported on a scale of 100: 10 before the request, 90 once the reply is
        // buffered, then finished.
        if (progress != null) {
            progress.setTotal(100);
            progress.setProgress(10);
        }
        Hashtable headers = new Hashtable();
        headers.put("actionType", "49");
        headers.put("sessionId", sessionId);
        // This local context is the target's server connection data and shadows the repository
        // field of the same name; its URL is where the request goes.
        ServerContext context = ((ProjectEntry) targetItem).getConnectionInfo();
        ServerConnection connection = ServerFactoryHolder.getFactoryFor(context).getFactory();
        String reqText = new MergeProjectInfoCodec().toXml(pair);
        InputStream inStream = openStream(context.getUrl(), connection, headers, reqText.getBytes());
        if (progress != null) {
            progress.setProgress(90);
        }

        SyncResponse results = new SyncResponse();
        try {
            // openStream returns null if send returned null or reading the reply failed, so this
            // is the only empty-response case handled here.
            if (inStream == null) {
                Logger.error("response stream null or available < 1 ");
                results.setErrorMessage("Server response invalid.");
                return results;
            }
            // A parse failure is logged and the result is returned with an error message.
            TreeEntry result = new MergeProjectResultSerializer().readResult(inStream);
            // The fields go where the local merge (MergePlanner) and the merge core put them.
            results.setRevisionNumbers(result.getRevisionNumbers());
            results.setErrorMessage(result.getErrorMessage());
            results.setUrl(result.getProjectId());
            results.setBranch(result.getProjectName());
            results.setStatus(result.getId());
            results.setResult(result.getRef());
            results.setFlags(result.getOriginalVersion());
            results.setRevisions(result.getProjectRevisions());
            results.setPeers(result.getVppRevisions());
            results.setDepth(result.getMergeToProjectRevision());
            results.setLimit(result.getMergeToVppRevision());
            results.setBaseFile(result.getOriginalVersionFile());
            results.setOutput(result.getMergeToVppFile());
            results.setExtras(result.getVppFiles());
            results.setSources(result.getMmhFiles());
            results.setTargets(result.getDifFiles());
            // Nothing left to merge is marked forced and recursive, as the local merge does.
            results.setForce(result.isAllMerged());
            results.setRecursive(result.isAllMerged() || result.isCancel());
        } catch (Exception ex) {
            Logger.log(ex);
            results.setErrorMessage("Server response invalid.");
        }
        if (progress != null) {
            progress.finish();
        }
        return results;
    }

    /**
     * Reads the whole reply into memory and closes the connection stream, so the caller gets a
     * stream that can be read without the connection. If reading fails, the stream is closed and
     * null is returned.
     */
    private InputStream openStream(String hostUrl, ServerConnection serverConnection, Hashtable headers,
        byte[] bytes) {
        // If send returns null, the first read throws, and the catch turns that into a null
        // result.
        InputStream ins = serverConnection.send(hostUrl, headers, new ByteArrayInputStream(bytes));
        try {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // Reads in 10240-byte chunks until read returns 0 or less, which includes -1 at end of
            // stream.
            byte[] tmp = new byte[10240];
            int available = ins.read(tmp);
            while (available > 0) {
                bs.write(tmp, 0, available);
                available = ins.read(tmp);
            }
            ins.close();
            ins = new ByteArrayInputStream(bs.toByteArray());
        } catch (Exception ex) {
            Logger.log(ex);
            try {
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception ex2) {
                Logger.log(ex2);
            }
            ins = null;
        }
        return ins;
    }
}
