/*
 * Carries the outcome of one branch creation for NewBranchDialog: the ProjectHolder result, which
 * may be null, and a cancelled flag that the dialog checks before reading the result.
 */
package app.branch;

import app.vcs.model.ProjectHolder;

public class BranchTask {

    private ProjectHolder result;

    private boolean cancelled;
    final NewBranchDialog dialog;

    public BranchTask(NewBranchDialog dialog, ProjectHolder result) {
        this.dialog = dialog;
        this.result = result;
    }

    public ProjectHolder getResult() {
        return result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setResult(ProjectHolder result) {
        this.result = result;
    }
}
