package vcs.sync;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ViewStateBase;

/**
 * Defines general information about the project repository. Provide access to project version process and get
 * project's lock status process. The operations that defined at here are usually implemented completely differently in
 * various situations.
 */
public interface RepositoryAccess extends VersionProvider {

	/**
	 * This returns the current lock holder, or null if there is none.
	 */
	public Identity fetchLock(String projectUrl, String projectName, String user);

	public boolean canLock();

	public boolean canUnlock();

	public void unlockPath(String projectUrl, String projectName, String branchName);

	/**
	 * The result carries either the merge plan or an error in its filter text.
	 */
	public ExportOptions mergeBranch(ViewStateBase vppPp);

	public ProjectInfo listItems(String last, String  branchName, int startIndex, boolean branchFilterAvailable);
}
