package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.filetree2.RevertSettings;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectFiles;

/**
 * Updates an item on a worker thread behind an "Update" progress dialog. update stores the helper,
 * item, update options and revert settings in fields that runAction reads on the worker. It
 * returns the resulting ChangeInfo, or null if the worker produced none.
 */
class UpdateTask extends ProgressTask {
	private ProjectFiles handler;
	private RemoteItem file;
	private ProjectUpdateResult updateOptions;
	private RevertSettings callback;

	UpdateTask(TeamworkClientActions owner) {
		super(owner);
	}

	public ChangeInfo update(ProjectFiles handler, RemoteItem file,
			ProjectUpdateResult updOptions, RevertSettings callback, Component parentWindow) {
		this.handler = handler;
		this.file = file;
		this.updateOptions = updOptions;
		this.callback = callback;

		return (ChangeInfo) super.runWithProgress(parentWindow);
	}

	/**
	 * Configures the given progress pane.
	 */
	protected void configureProgressPane(ProgressDialog panel) {
		LanguageManager lang = LanguageManager.getInstance();
		panel.setTitle(lang.translate("Update"));
		panel.setMessage(lang.translate("Updating..."));
	}

	protected Object runAction(ProgressHandler adapter) {
		// Called on the worker thread; progress from the helper's update goes to adapter.
		return this.handler.update(this.file, this.updateOptions,callback, adapter);
	}

}
