package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.filetree2.RevertSettings;
import app.i18n.LanguageManager;
import app.vcs.model.FileState;
import app.vcs.model.ItemContext;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectFiles;

/**
 * Confirms a pending commit on a worker thread behind a "Commit" progress dialog. confirmCommit
 * stores the helper, item, earlier commit result, message and settings in fields that runAction
 * reads on the worker, then waits for the returned FileState.
 */
class ConfirmCommitTask extends ProgressTask {
	private ProjectFiles handler;
	private RemoteItem file;
	private ItemContext commitResult;
	private String message;
	private RevertSettings callback;

	ConfirmCommitTask(TeamworkClientActions owner) {
		super(owner);
	}

	public FileState confirmCommit(ProjectFiles handler, RemoteItem file,
			ItemContext commitResult, String message, Component parent,
			boolean revertItem, RevertSettings callback) {
		this.handler = handler;
		this.file = file;
		this.commitResult = commitResult;
		this.message = message;
		this.callback = callback;
		FileState retval = null;
		retval = (FileState) super.runWithProgress(parent);
		// Unless the item is being reverted, a committed state clears the modified mark for the
		// item's local path in the change tracker. A null or uncommitted state leaves the mark
		// set.
		if (!revertItem) {
			if ((retval != null) && (retval.isCommitted())) {
				this.handler.getContext().getChangeTracker()
						.clearModified(file.getLocalPath());
			}
		}
		return retval;
	}

	protected void configureProgressPane(ProgressDialog panel) {
		LanguageManager lang = LanguageManager.getInstance();
		panel.setMessage(lang.translate("Commiting..."));
		panel.setTitle(lang.translate("Commit"));

	}

	protected Object runAction(ProgressHandler adapter) {
		FileState retval = null;

		Logger.debug("confirm commit thread p_action START ");
		// The helper's progress goes to adapter; the fifth argument is always false here.
		retval = handler.confirmCommit(this.file, this.commitResult,
				this.message, adapter, false, callback);
		Logger.debug("confirm commit thread p_action END " + retval);

		return retval;
	}
}
