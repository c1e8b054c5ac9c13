package app.teamwork2;

import app.filetree2.RevertSettings;
import app.teamwork.model.CommitInfoHolder;

/**
 * How a commit runs: whether the update it takes in is kept, whether a backup of the project is
 * saved first, whether a merged project is committed even where it conflicts, whether local
 * changes are kept, the revert settings, and for a merge the merge's commit info.
 */
public class CommitOptions {

	private boolean keepUpdate;
	private boolean saveBackup = true;
	private boolean forceCommitMerged;
	private boolean keepLocalChanges;
	private boolean merged;
	private RevertSettings revertSetting;
	private CommitInfoHolder commitInfo;

	public boolean isKeepUpdate() {
		return keepUpdate;
	}

	public void setKeepUpdate(boolean keepUpdate) {
		this.keepUpdate = keepUpdate;
	}

	public boolean isSaveBackup() {
		return saveBackup;
	}

	public void setSaveBackup(boolean saveBackup) {
		this.saveBackup = saveBackup;
	}

	public boolean isForceCommitMerged() {
		return forceCommitMerged;
	}

	public void setForceCommitMerged(boolean forceCommitMerged) {
		this.forceCommitMerged = forceCommitMerged;
	}

	public boolean isKeepLocalChanges() {
		return keepLocalChanges;
	}

	/** Whether the commit carries a merge of another project. */
	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public RevertSettings getRevertSetting() {
		return revertSetting;
	}

	public void setRevertSetting(RevertSettings revertSetting) {
		this.revertSetting = revertSetting;
	}

	public CommitInfoHolder getCommitInfo() {
		return commitInfo;
	}

	public void setCommitInfo(CommitInfoHolder commitInfo) {
		this.commitInfo = commitInfo;
	}
}
