package app.teamwork2;

import app.branch.DialogModel;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectFiles;

/**
 * Dialog model for the commit progress dialog. startWork waits until the commit has a result or is
 * done. The OK button forces the commit when the helper allows it, and Cancel marks the commit as
 * cancelled and cancels it through the helper.
 */
class ForceCommitAction implements DialogModel {
	static final long POLL_INTERVAL_MS = 500;
	private RemoteItem file;
	private boolean allowForce;
	final CommitController owner;

	ForceCommitAction(CommitController owner, RemoteItem file, boolean allowForce) {
		this.owner = owner;
		this.file = file;
		this.allowForce = allowForce;
	}

	public void startWork() {
		while (owner.commitResult == null && !owner.done) {
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException ex) {
				Logger.debug(ex);
			}
		}
	}

	public void okPressed() {
		// When forcing is not allowed, nothing is recorded.
		if (!new ProjectFiles(owner.owner.clientSession).canForceCommit()) {
			return;
		}
		owner.errorMessage = new ProjectFiles(owner.owner.clientSession)
				.forceCommit(file);
	}

	public void cancelPressed() {
		// forced is set before cancelCommit, so the worker releases any result it gets afterwards.
		owner.forced = true;
		new ProjectFiles(owner.owner.clientSession).cancelCommit(file);
	}

	public boolean hasOk() {
		return allowForce
				&& new ProjectFiles(owner.owner.clientSession).canForceCommit();
	}

	public String getOkLabel() {
		return "Force Commit";
	}

	public char getOkMnemonic() {
		return 'F';
	}

	public boolean hasCancel() {
		return true;
	}
}
