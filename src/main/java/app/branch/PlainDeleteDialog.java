/*
 * Delete dialog with a comment panel that accepts every remote item, so OK is enabled whenever a
 * RemoteItem is selected.
 */
package app.branch;

import teamwork.update.ProjectContext;
import app.vcs.model.RemoteItem;

/**
 * PlainDeleteDialog.
 */
public class PlainDeleteDialog extends AbstractDeleteBranchDialog {
    public PlainDeleteDialog(ProjectContext branch) {
        super(branch);
    }

    @Override
    protected boolean showsComment() {
        return true;
    }

    @Override
    protected boolean canDelete(RemoteItem item) {
        return true;
    }
}
