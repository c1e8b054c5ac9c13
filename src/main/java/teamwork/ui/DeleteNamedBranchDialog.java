package teamwork.ui;

public class DeleteNamedBranchDialog extends DeleteBranchDialog {
	
	public DeleteNamedBranchDialog(app.sync2.TeamworkManager branch) {
		super(branch);
	}
	
	@Override
	protected boolean showsComment() {
		return true;
	}
	
	/**
	 * A branch can be deleted only if its category is set.
	 */
	@Override
	protected boolean canDelete(ProjectItem branch) {
		String filter = branch.getCategory();
		// A null, empty or whitespace-only category makes the branch undeletable.
		return filter == null || filter.trim().equals("") ? false : true;
	}
	
}
