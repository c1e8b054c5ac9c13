package app.branch;

import app.dialog.BaseDialog2;
import app.vcs.model.PathHolder;
import app.vcs.model.RemoteItem;

/**
 * Common methods for branch delete dialogs.
 */
public interface BranchProvider {
	/**
	 * Request that carries the delete comment, or an empty request when there is no comment panel.
	 */
	PathHolder getDeleteRequest();

	RemoteItem getSelectedBranch();

	BaseDialog2 getDialog();
}
