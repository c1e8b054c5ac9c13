/*
 * Delete dialog variant with a comment field that allows deletion when RepoPaths.isUnderBranches
 * accepts the manager and item.
 */
package teamwork.ui;

public class DeleteVerifiedBranchDialog extends DeleteBranchDialog {
	
	public DeleteVerifiedBranchDialog(app.sync2.TeamworkManager branch) {
		super(branch);
	}
	
	@Override
	protected boolean showsComment() {
		return true;
	}
	
	@Override
	protected boolean canDelete(ProjectItem branch) {
	    return RepoPaths.isUnderBranches(this.branch,branch);
	}
}
