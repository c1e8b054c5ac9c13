/*
 * Exposes a branch dialog's comment options, chosen branch and underlying dialog.
 */
package teamwork.ui;

import app.dialog.BaseDialog2;

public interface BranchDialogHost {
	public app.model8.TextValue getOptions();

	public ProjectItem getSelectedBranch();
	
	public BaseDialog2 getDialog();
}
