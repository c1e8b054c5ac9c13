/*
 * Dialog model used by ProjectCommitter while another user holds the project lock. startWork polls
 * the committer's shared volatile fields once a second until the background update stores a result
 * or marks itself done. Cancel stores a cancelled result. The "Force Commit" button is offered
 * only when sameProjectCommitting is set and the connection is updatable.
 */
package app.teamwork;

import app.branch.DialogModel;
import app.checkin.serial.ProjectUpdateResult;
import app.util.Logger;
import vcs.sync.VersionedProject;

class CommitProgressCallback implements DialogModel {
    private final VersionedProject connection;
    private final String projectId, projectName, projectPath;
    private final boolean sameProjectCommitting;
    final ProjectCommitter owner;

    public CommitProgressCallback(ProjectCommitter owner, VersionedProject connection, String projectId, String projectName, String projectPath, boolean sameProjectCommitting) {
        super();
        this.owner = owner;
        this.connection = connection;
        this.projectId = projectId;
        this.projectName = projectName;
        this.projectPath = projectPath;
        this.sameProjectCommitting = sameProjectCommitting;
    }

    public void startWork() {
        // An interrupt is only logged and does not end the wait; the loop exits only when
        // commitResult or commitDone changes.
        while (owner.commitResult == null && !owner.commitDone) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Logger.log(e);
            }
        }
    }

    public void okPressed() {
        if (!connection.isUpdatable()) {
            return;
        }
        // After the dialog's show returns, a non-null value makes commit report it as an error and
        // return a cancelled result; null instead leads commit to run updateProject itself.
        owner.commitErrorMessage = connection.getServerPath(projectId, projectName, projectPath);
    }

    public void cancelPressed() {
        owner.commitResult = new ProjectUpdateResult();
        owner.commitResult.setCancelled(true);
    }

    public boolean hasOk() {
        return sameProjectCommitting && connection.isUpdatable();
    }

    public String getOkLabel() {
        return "Force Commit";
    }

    public char getOkMnemonic() {
        return 'F';
    }

    public boolean hasCancel() {
        return true;
    }
}
