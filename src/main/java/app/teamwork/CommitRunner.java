/*
 * Background task for ProjectCommitter.commit. It runs updateProject with the arguments captured
 * at construction and stores the outcome in the committer's volatile commitResult. It then sets
 * commitDone, which ends the polling in CommitProgressCallback.startWork.
 */
package app.teamwork;

import java.awt.Component;

import app.project.Project2;
import vcs.sync.VersionedProject;

class CommitRunner implements Runnable {
    final VersionedProject connection;
    final Project2 project;
    final boolean forceCommit;
    final String projectFile;
    final Component parentComponent;
    final String comment;
    final boolean skipModelUpdate;
    final ProjectCommitter owner;

    CommitRunner(ProjectCommitter owner, VersionedProject connection,
                 Project2 project, boolean forceCommit,
                 String projectFile, Component parentComponent, String comment,
                 boolean skipModelUpdate) {
        super();
        this.owner = owner;
        this.connection = connection;
        this.project = project;
        this.forceCommit = forceCommit;
        this.projectFile = projectFile;
        this.parentComponent = parentComponent;
        this.comment = comment;
        this.skipModelUpdate = skipModelUpdate;

    }

    public void run() {
        owner.commitResult = owner.updateProject(connection, project, forceCommit,
                projectFile, parentComponent, comment, skipModelUpdate);
        // Set even when updateProject returns null, so the dialog's wait loop still ends in that
        // case.
        owner.commitDone = true;

    }
}
