/*
 * The CVS and Perforce providers both implement this contract. It covers exporting a project's vpp
 * stream, computing next and resolved revision numbers, marking checkpoint revisions, committing a
 * vpp with its companion files and fetching a dif file.
 */
package vcs.sync;

import java.io.File;
import java.io.InputStream;

import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;

public interface SyncProvider extends RevisionResolver {
    public boolean isCheckpoint(int revisionNumber, String projectId);

    public InputStream exportFile(RevisionItem2 item, String[] error);

    public CommitUpdateResult commit(File originalvpp, File workingDirectory, File vpp, RevisionItem2 item, String comment, int r, File dif, File gc, boolean autoResolveRevision);

    public int nextRevision(RevisionItem2 item, ProjectUpdateResult updateResult);

    public int resolveRevision(RevisionItem2 revisionItem2, String vpp);

    public File getDiffFile(RevisionItem2 item);
}
