/*
 * Delete dialog with a comment panel that accepts any remote item whose branch name is neither
 * null nor blank.
 */
package app.branch;

import teamwork.update.ProjectContext;
import app.vcs.model.RemoteItem;

/**
 * Delete dialog that requires a non-blank branch name.
 */
public class NonBlankDeleteDialog extends AbstractDeleteBranchDialog {
    public NonBlankDeleteDialog(ProjectContext branch) {
        super(branch);
    }

    @Override
    protected boolean showsComment() {
        return true;
    }

    @Override
    protected boolean canDelete(RemoteItem item) {
        String branchName = item.getBranchName();
        // Whitespace-only names trim to empty and are rejected, as is null.
        return branchName != null && !branchName.trim().equals("");
    }
}
