/*
 * Brings a local project up to given server revisions. The server is asked for the file values of
 * those revisions, and each value is applied to the local Project2 through one
 * WorkspaceSynchronizer, which is committed before the project is saved. Each applied change
 * leaves an action mark on the item: 'C' for added, 'D' deleted, 'R' renamed, 'M' moved and 'U'
 * updated content. Several marks can build up on one item. Downloaded temp files are collected in
 * a shared list and deleted after the run.
 */
package app.net.session;

import app.filetree2.Project2;
import app.filetree2.StatusCode;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.RemoteItem;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.RevertRevisionInfo;
import app.checkin.serial.RevertRevisionResult;
import app.checkin.serial.TwFileValue;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import java.io.File;
import java.util.ArrayList;

public class ProjectUpdater {

    private final VptsRepository context;
    /**
     * Filled by downloadFile during a sync and emptied in the finally block of syncProject; it
     * stays null until the first download.
     */
    private ArrayList<FileServerResult> closeables;

    public ProjectUpdater(VptsRepository context) {
        this.context = context;
    }

    public RevertRevisionResult syncProject(ProjectEntry remoteItem, IntArrayHolder holder) {

        RevertRevisionInfo info = new RevertRevisionInfo();
        info.setRevisions(holder.getValues());
        RevertRevisionResult result = new ProjectInfoAction().fetchProjectInfo(
                context.getBranchName(remoteItem), remoteItem.getConnectionInfo(), remoteItem.getProjectId(), info);

        // A null or failed reply is returned as is, with nothing applied locally.
        if (result != null && result.isSuccess()) {
            TwFileValue[] serverValues = result.getFiles();

            try {
                if (serverValues != null) {
                    Project2 project = context.getContext().getStatusListener().nodeFor(remoteItem);
                    WorkspaceSynchronizer syncManager = new WorkspaceSynchronizer(
                            project, WorkspaceSynchronizer.hasDifferences(serverValues, project));
                    for (TwFileValue serverItem : serverValues) {
                        applyServerEntry(serverItem, syncManager, project, remoteItem);
                    }
                    syncManager.commit();
                    project.save();
                }
            } finally {
                // Temp files are deleted only after the commit, or after a failure before it, because
                // the synchronizer may still read them until then. The list is cleared afterwards so
                // a reused instance starts empty.
                if (closeables != null) {
                    for (FileServerResult fileCloser : closeables) {
                        fileCloser.deleteFile();
                    }
                    closeables.clear();
                }
            }
        }
        return result;
    }

    private void applyServerEntry(TwFileValue serverValue, WorkspaceSynchronizer syncManager, Project2 project,
            ProjectEntry remoteItem) {
        if (serverValue != null) {
            boolean deleted = serverValue.isDelete();
            // Server items are matched to local ones by their Teamwork id.
            VersionedItem fileItem = project.getFile(serverValue.getTwId());
            if (fileItem == null) {
                // A deleted value for an item the project does not know is ignored.
                if (!deleted) {
                    boolean isFolder = serverValue.isDirectory();
                    VersionedItem newItem = new VersionedItem(isFolder);
                    newItem.setUniqueKey(serverValue.getTwId());
                    newItem.setName(serverValue.getName());
                    newItem.setRevision(serverValue.getRevision());
                    newItem.setParent(project.resolveParent(serverValue.getParentTwId()));
                    project.addFile(newItem);
                    File file = null;
                    // Folders are added with a null file; only files are downloaded.
                    if (!serverValue.isDirectory()) {
                        file = downloadFile(context.getContext(), remoteItem, serverValue);
                    }
                    syncManager.addEntry(newItem, file);
                    newItem.addAction(new StatusCode('C'));
                }
            } else {
                if (deleted) {
                    // A deleted item stays in the project, is kept out of the synchronizer and is
                    // marked 'D'.
                    syncManager.skipEntry(fileItem);
                    fileItem.addAction(new StatusCode('D'));
                } else {
                    // Name and parent are compared null-safely, and a change of either is applied
                    // and marked, so a renamed and moved item carries both 'R' and 'M'.
                    if (!equalsNullSafe(fileItem.getName(), serverValue.getName())) {
                        fileItem.setName(serverValue.getName());
                        fileItem.addAction(new StatusCode('R'));
                    }
                    if (!equalsNullSafe(fileItem.getParentDirectory(), serverValue.getParentTwId())) {
                        fileItem.setParent(project.resolveParent(serverValue.getParentTwId()));
                        fileItem.addAction(new StatusCode('M'));
                    }
                    // A file without a checksum is treated as changed and gets the server copy.
                    if (!fileItem.isFolder() && (fileItem.getCheckSum() == null
                            || !fileItem.getCheckSum().equals(serverValue.getChecksum()))) {
                        syncManager.storeCopy(fileItem, downloadFile(context.getContext(), remoteItem, serverValue));
                        // The server checksum is stored right after the copy, so the next sync
                        // sees the file as current.
                        fileItem.setCheckSum(serverValue.getChecksum());
                        fileItem.addAction(new StatusCode('U'));
                    }
                }
            }
        }
    }

    /**
     * Downloads one server file at its revision and records the result object in closeables, so
     * its temp file is deleted after the sync. Returns null when no result object comes back.
     */
    protected File downloadFile(ProjectContext projectContext, RemoteItem remoteItem, TwFileValue serverItem) {
        File file = null;
        FileServerResult downloader = new ProjectFiles(projectContext).getFileDiff(
                remoteItem, serverItem.getTwId(), serverItem.getRevision());
        if (downloader != null) {
            file = downloader.getFile();
            if (closeables == null) {
                closeables = new ArrayList<FileServerResult>();
            }
            closeables.add(downloader);
        }
        return file;
    }

    /**
     * True when both are null or both hold equal text.
     */
    protected boolean equalsNullSafe(String first, String second) {
        return (first == null) ? second == null : first.equals(second);
    }
}
