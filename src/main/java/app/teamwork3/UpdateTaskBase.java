/*
 * Shared helpers for update tasks. They fetch file content into temp files, batch content
 * downloads through UploadBatcher, compare ids, index records by tw id and link tree nodes to
 * parents by merged path. Temp files from downloadFile and the most recent batch set are kept in
 * fields, so releaseResources can delete them when the task is done.
 */
package app.teamwork3;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import app.bug.FileRecord;
import app.bug.TempFile;
import app.bug.TempFileSet;
import app.bug.TreeItem;
import app.bug.TreeRoot;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

abstract class UpdateTaskBase {
    private List<TempFile> trackedFiles;
    private TempFileSet lastResult;

    /**
     * Deletes every tracked temp file and the last batch set's files, then drops both references;
     * a second call does nothing.
     */
    protected void releaseResources() {
        if (trackedFiles != null) {
            for (TempFile file : trackedFiles) {
                file.deleteFile();
            }
            trackedFiles.clear();
            trackedFiles = null;
        }
        if (lastResult != null) {
            lastResult.deleteFiles();
            lastResult = null;
        }
    }

    protected File downloadFile(TeamworkManager server, ProjectItem item, FileRecord fr) {
        File file = null;
        // Fetches one file at its record's revision. The temp file is tracked for later deletion
        // and only its File is returned, or null when nothing came back.
        TempFile contentFile = server.getHandler().getFileContent(item, fr.getTwId(), fr.getRevision());
        if (contentFile != null) {
            file = contentFile.getFile();
            if (trackedFiles == null) {
                trackedFiles = new ArrayList<TempFile>();
            }
            trackedFiles.add(contentFile);
        }
        return file;
    }

    protected TempFileSet uploadBatches(TeamworkManager server, ProjectItem item, List<FileRecord> fileRecords, ProgressHandle handle) {
        RepositoryConnection conn = (RepositoryConnection) item.getItemType();
        AppContext ctx = (AppContext) server.getHandler();
        TempFileSet ret = UploadBatcher.uploadInBatches(ctx, conn, item.getLoadedDescription(), fileRecords, handle);
        // Only the latest set is kept; each call replaces the previous reference.
        lastResult = ret;
        return ret;
    }

    protected boolean equalsNullSafe(String p1, String p2) {
        return (p1 == null) ? (p2 == null) : p1.equals(p2);
    }

    /**
     * Keys are tw ids, and a later record with the same id replaces an earlier one; a null array
     * gives null, not an empty map.
     */
    protected Map<String, FileRecord> toNameMap(FileRecord[] records) {
        Map<String, FileRecord> byName = null;
        if (records!=null) {
            byName = new HashMap<String, FileRecord>();
            for (FileRecord r : records) {
                byName.put(r.getTwId(), r);
            }
        }
        return byName;
    }

    /**
     * Each node's parent is resolved from its merged path within the same root.
     */
    public void applyChangeSet(TreeRoot viewRoot) {
        TreeItem[] nodes = viewRoot.getNodes();
        for (TreeItem node : nodes) {
            app.bug.TreeView parentNode = viewRoot.resolveParent(node.getMergedPath());
            node.setParent(parentNode);
        }
    }
}
