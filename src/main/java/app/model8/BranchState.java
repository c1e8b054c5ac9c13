/*
 * Holder that groups a list of revisions with a branch object and a project object from the sync
 * package. Setters keep the given references as they are, so the list passed to setRevisions is
 * the one getRevisions returns and later edits show through. Each field is null until set.
 */
package app.model8;

import java.util.List;

import app.sync2.BackupListener;
import app.sync2.LockOperation;
import app.sync2.TreeActions;

public class BranchState {
    private List<BackupListener> revisions;
    private TreeActions branchInfo;
    private LockOperation projectInfo;

    public List<BackupListener> getRevisions() {
        return revisions;
    }

    public void setRevisions(List<BackupListener> revisions) {
        this.revisions = revisions;
    }

    public void setBranchInfo(TreeActions branchInfo) {
        this.branchInfo = branchInfo;
    }

    public TreeActions getBranchInfo() {
        return branchInfo;
    }

    public LockOperation getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(LockOperation projectInfo) {
        this.projectInfo = projectInfo;
    }
}
