package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.checkin.serial.ProjectUpdateResult;
import app.filetree2.RevertSettings;
import app.i18n.LanguageManager;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectFiles;

/**
 * The first phase of an update under a progress dialog: the server's revision is fetched and
 * merged with the local project (ProjectFiles.prepareUpdate); UpdateTask applies the result.
 */
class UpdateTask2 extends ProgressTask {
	private ProjectFiles handler;
	private RemoteItem file;
	private RevertSettings callback;

	UpdateTask2(TeamworkClientActions owner) {
		super(owner);
	}

	public ProjectUpdateResult run(ProjectFiles handler, RemoteItem file, RevertSettings callback,
			Component parentWindow) {
		this.handler = handler;
		this.file = file;
		this.callback = callback;
		return (ProjectUpdateResult) super.runWithProgress(parentWindow);
	}

	protected void configureProgressPane(ProgressDialog panel) {
		LanguageManager lang = LanguageManager.getInstance();
		panel.setTitle(lang.translate("Update"));
		panel.setMessage(lang.translate("Updating..."));
	}

	protected Object runAction(ProgressHandler adapter) {
		return this.handler.prepareUpdate(this.file, this.callback, adapter);
	}
}
