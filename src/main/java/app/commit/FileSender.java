package app.commit;

import java.io.File;

import app.checkin.MergeCommitController;
import app.checkin.serial.CommitUpdateResult;
import app.vcs.model.RemoteItem;

/**
 * Holds one commit's server file and revisions, and asks the committer for a version-adjusted file
 * to update from.
 */
public class FileSender {

    final ProjectCommitter committer;
    private final RemoteItem projectContext;
    private final File projectFile;
    private final String projectPath;
    private final MergeCommitController update;
    private final int revision;

    public FileSender(ProjectCommitter committer, RemoteItem projectContext, String projectPath, int revision, File projectFile, MergeCommitController update) {
        this.committer = committer;
        this.projectContext = projectContext;
        this.projectPath = projectPath;
        this.revision = revision;
        this.projectFile = projectFile;
        this.update = update;
    }

    /**
     * Prepares the project file to update from when the given revision is
     * newer than the server's.
     *
     * @param newRevisionNumber revision being committed
     * @return the result carrying the merged file, or null if none is needed
     */
    public CommitUpdateResult send(int newRevisionNumber) {
        // revision is the server-side revision captured at construction; the argument is the local
        // revision being committed.
        int serverRevision = revision;
        int localRevision = newRevisionNumber;
        
        File serverCopy = committer.prepareServerNewerFile(
                projectContext, projectPath, serverRevision, projectFile, update, localRevision);
        // A non-null file means the local revision is ahead of the server, and the result is
        // flagged as merged so the caller updates from that file.
        if(serverCopy != null) {
            CommitUpdateResult result = new CommitUpdateResult();
            result.setMerged(true); //There is merged file, Update project.
            result.setFile(serverCopy);
            return result;
        }
        return null;
    }
}
