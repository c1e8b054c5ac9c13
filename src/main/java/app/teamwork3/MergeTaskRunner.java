/*
 * Drives a project merge against the server and turns the reply into a MergeRequest.
 * sendMergeRequest packs the source and target project ids and the revision range into a
 * Credentials object. It posts that as XML with action type 49 and the session id, unwraps the
 * payload stream and parses the zipped reply with MergeProjectParser. A missing or unreadable
 * reply becomes CommitOptions with an error message. When the reply says all merged, not forced
 * and not cancelled, processMergeResult records the merged revisions in a MergedRevisionStore and
 * publishes a MergeEntry through the context. doMerge then copies the options into the request
 * and, in that same case, exports the last selected revision to a temporary file.
 */
package app.teamwork3;

import app.connection.ServerConnection;
import app.db.FileUtils;
import app.model8.MergeRequest;
import app.model8.RevisionInfo;
import app.vcs.sync.CommitOptions;
import app.vcs.sync.Credentials;
import app.vcs.sync.MergeEntry;
import app.vcs.sync.MergedRevisionStore;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class MergeTaskRunner implements TeamworkConstants {
    private final AppContext context;

    public MergeTaskRunner(AppContext context) {
        this.context = context;
    }

    /**
     * Getter names do not match the values MergeProjectParser stored in them. The request's
     * revision gets the mergeToVppRevision value and its batch size the mergeToProjectRevision
     * value. Its backup dir gets the mergeToVppFile entry and its log file the
     * originalVersionProjectFile entry. Source files are the dif files and target files the mmh
     * files.
     */
    public MergeRequest doMerge(RevisionInfo revisionInfo, teamwork.ui.ProjectItem source,
                                teamwork.ui.ProjectItem target, ProgressHandle handle) {
        // sendMergeRequest returns options carrying an error message when the reply is invalid.
        CommitOptions options = sendMergeRequest(source, target, revisionInfo, handle);
        MergeRequest request = new MergeRequest();
        request.setAllMerged(options.isAllMerged());
        request.setVerbose(options.isForce());
        request.setDryRun(options.isRecursive());
        request.setErrorMessage(options.getErrorMessage());
        // When not all merged, the request carries only the three flags and the error message.
        if (options.isAllMerged()) {
            request.setSourceFiles(Arrays.asList(options.getIncludes()));
            request.setTargetFiles(Arrays.asList(options.getSources()));
            request.setSelectedIndices(options.getRevisions());
            request.setRevision(options.getTimeout());
            request.setBatchSize(options.getMaxDepth());
            request.setBackupDir(options.getWorkingDir());
            request.setLogFile(options.getDestination());
            request.setOrderIndices(options.getIds());
            if (options.isAllMerged() && !options.isForce() && !options.isRecursive()) {
                int[] indices = options.getRevisions();
                // The temp directory is created and set on the request even when there are no
                // revisions to export.
                File tempDir = FileUtils.createTempFile("twk_merge", true);
                request.setTempDir(tempDir);
                File outputFile = new File(tempDir, "tovpp.vpp");
                // Exports the last selected revision. Nothing is exported when the revisions array
                // is null or empty.
                if (indices != null && indices.length > 0) {
                    context.exportRevision(source, outputFile, "vpp", indices[indices.length - 1]);
                    request.setOutputFile(outputFile);
                }
            }
        }
        return request;
    }

    /**
     * Credentials serves as the request carrier: user holds the source project id and password the
     * target project id, next to the revision range, selection flag and index.
     */
    protected CommitOptions sendMergeRequest(teamwork.ui.ProjectItem source, teamwork.ui.ProjectItem target,
                                             RevisionInfo revisionInfo, ProgressHandle handle) {
        Credentials credentials = new Credentials();
        credentials.setUser(((ProjectItem) source).getProjectId());
        credentials.setPassword(((ProjectItem) target).getProjectId());
        credentials.setStart(revisionInfo.getStart());
        credentials.setEnd(revisionInfo.getEnd());
        credentials.setSelected(revisionInfo.isSelected());
        credentials.setIndex(revisionInfo.getIndex());
        if (handle != null) {
            // Progress runs on a 0 to 100 scale: 10 before sending, 90 once the reply arrives,
            // then complete after parsing.
            handle.setMaximum(100);
            handle.setValue(10);
        }
        RepositoryConnection connection = ((ProjectItem) target).getConnection();
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put("actionType", "49");
        properties.put("sessionId", context.getSessionId(connection));
        ServerConnection serverConnection = ConnectionHolder.createConnectionFor(connection).getConnection();
        MergeProjectRequest mergeProjectRequest = new MergeProjectRequest();
        String xmlRequest = mergeProjectRequest.toXmlString(credentials);
        InputStream inputStream = sendRequest(connection.getWorkspace(), serverConnection, properties,
                xmlRequest.getBytes());
        CommitOptions options = null;
        try {
            if (handle != null) {
                handle.setValue(90);
            }
            try {
                if (inputStream != null) {
                    MergeProjectParser parser = new MergeProjectParser();
                    options = parser.parse(inputStream);
                } else {
                    Logger.logError("response stream null or available < 1 ");
                    options = new CommitOptions();
                    options.setErrorMessage("Server response invalid.");
                    return options;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        if (handle != null) {
            handle.complete();
        }
        // options is null if parse failed or threw; an error result is returned in that case.
        if (options == null) {
            options = new CommitOptions();
            options.setErrorMessage("Server response invalid.");
            return options;
        }
        // Same three-flag condition as in doMerge. getRetryCount holds the originalVersion value
        // from the reply.
        if ((options.isAllMerged()) && (!options.isForce()) && (!options.isRecursive())) {
            processMergeResult(new File(target.getLocalPath()), source, target,
                    options.getRetryCount(), options.getRevisions(), revisionInfo, options);
        }
        return options;
    }

    /**
     * Adds the merged revision ids under the source project id, using the store from the reply or
     * a new one if the reply had none. It then stores the next revision for the source and
     * publishes the store under the target project id with the selection flag.
     */
    protected void processMergeResult(File currentDir, teamwork.ui.ProjectItem source, teamwork.ui.ProjectItem target,
                                      int version, int[] ids, RevisionInfo revisionInfo, CommitOptions parserResult) {
        if (ids != null && ids.length > 0) {
            int[] all = new int[ids.length + 1];
            all[0] = version;
            for (int i = 1, l = all.length; i < l; i++) {
                all[i] = ids[i - 1];
            }
        }
        String base = ((ProjectItem) source).getProjectId();
        String current = ((ProjectItem) target).getProjectId();
        MergedRevisionStore mergedRevisionStore = parserResult.getStrategy();
        if (mergedRevisionStore == null) {
            mergedRevisionStore = new MergedRevisionStore();
        }
        mergedRevisionStore.putRevisions(base, ids);
        applyMergeRevision(mergedRevisionStore, parserResult, base);
        notifyMergeListener(current, mergedRevisionStore, revisionInfo.isSelected());
    }

    private void applyMergeRevision(MergedRevisionStore store, CommitOptions options, String base) {
        // getRevision holds toProjectLastestVersion, so a value of 7 stores revision 8 for the
        // base project.
        store.putRevision(base, options.getRevision() + 1);
    }

    private void notifyMergeListener(String projectId, MergedRevisionStore mergedRevisionStore, boolean selected) {
        MergeEntry entry = new MergeEntry(projectId, mergedRevisionStore, selected);
        context.publish(entry);
    }

    /**
     * If unwrapping the payload fails, the exception is logged and the raw stream from postStream
     * is returned.
     */
    private InputStream sendRequest(String workspace, ServerConnection serverConnection,
                                    Hashtable<String, String> properties, byte[] xmlRequest) {
        InputStream inputStream = serverConnection.postStream(workspace, properties, new ByteArrayInputStream(xmlRequest));
        try {
            inputStream = PayloadStreams.openPayloadStream(inputStream);
        } catch (Exception e1) {
            Logger.logException(e1);
        }
        return inputStream;
    }
}
