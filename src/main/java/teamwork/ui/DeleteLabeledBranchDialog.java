/*
 * Delete dialog variant with a comment field that accepts only branches with a non-blank category;
 * every candidate is cast to BranchItem.
 */
package teamwork.ui;

import v.merge.BranchItem;

public class DeleteLabeledBranchDialog extends DeleteBranchDialog {
	
	public DeleteLabeledBranchDialog(app.sync2.TeamworkManager branch) {
		super(branch);
	}
	
	@Override
	protected boolean showsComment() {
		return true;
	}
	
	@Override
	protected boolean canDelete(ProjectItem branch) {
		BranchItem item = (BranchItem)branch;
		return item.getCategory() == null || item.getCategory().trim().equals("") ? false : true;
	}
}
