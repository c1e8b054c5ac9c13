/*
 * Delete dialog with a comment panel that accepts only BranchItem entries whose branch name is not
 * blank.
 */
package app.branch;

import app.cvs.BranchItem;
import teamwork.update.ProjectContext;
import app.vcs.model.RemoteItem;

/**
 * Delete dialog that requires a branch name.
 */
public class NameCheckDeleteDialog extends AbstractDeleteBranchDialog {
    public NameCheckDeleteDialog(ProjectContext branch) {
        super(branch);
    }

    @Override
    protected boolean showsComment() {
        return true;
    }

    @Override
    protected boolean canDelete(RemoteItem item) {
        // Every item given here must be a BranchItem; any other RemoteItem type makes the cast
        // throw.
        BranchItem branch = (BranchItem) item;
        // A name made only of spaces trims to empty and is rejected, as are null and empty names.
        return branch.getBranchName() != null && !branch.getBranchName().trim().equals("");
    }
}
