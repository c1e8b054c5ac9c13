package app.branch;

import app.dialog.BaseDialog2;
import app.vcs.model.BranchAction;
import app.vcs.model.ProjectHolder;

/**
 * Options of one copy operation together with the dialog that collects them.
 */
public interface CopyOptions
{
    /** UI to display or ask user options */
    public BaseDialog2 getView();

    /** Target of copy operation */
    public BranchAction getResource();

    /** Set resource for copy operation */
    public void setResource( BranchAction res );

    /**
     * Returns the resource specification of this copy operation.
     */
    public ProjectHolder getResourceSpec();
}
