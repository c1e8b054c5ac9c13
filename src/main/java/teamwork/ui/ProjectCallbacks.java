/*
 * Callbacks through which project operations report to the user interface: messages and errors,
 * status and history updates, file lists, a change dialog, a confirmation and a submit check.
 */
package teamwork.ui;

import app.model8.ChangeGroup;
import app.model8.ChangeRecord;

public interface ProjectCallbacks {
	public void showMessage(String aMessage);

	public void showError(String aMessage);

	public void updateStatuses(ProjectItem aProject, int[] aStatuses);

	public void updateStatus(ProjectItem aProject, int status);

	public void updateHistory(ProjectItem aProject, long aId, int aStartRevision, int aEndRevision,
			ChangeRecord[] aRecords);

	public void setFiles(ProjectItem aProject, String[] aList);

	public ChangeGroup openDialog(ProjectItem aProject, int title, boolean offerDelete,
			boolean offerUpdate, boolean offerOwner, boolean aReadOnly, boolean aIsSnapshot, boolean offerFork);

	public boolean confirm();

	public boolean canSubmit(ProjectItem aProject, int[] aStatus);
}
