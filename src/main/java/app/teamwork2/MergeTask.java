package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.filetree2.RevertSettings;
import app.i18n.LanguageManager;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import teamwork.update.ProjectFiles;

/**
 * The first phase of a merge under a progress dialog: the source project is merged into the
 * target (ProjectFiles.prepareMerge); the merged project is then shown and confirmed.
 */
class MergeTask extends ProgressTask {
	private ProjectFiles handler;
	private RemoteItem source;
	private RemoteItem target;
	private CountHolder options;
	private RevertSettings callback;

	MergeTask(TeamworkClientActions owner) {
		super(owner);
	}

	public RepoOperation run(ProjectFiles handler, RemoteItem source, RemoteItem target, CountHolder options,
			RevertSettings callback, Component parentWindow) {
		this.handler = handler;
		this.source = source;
		this.target = target;
		this.options = options;
		this.callback = callback;
		return (RepoOperation) super.runWithProgress(parentWindow);
	}

	protected void configureProgressPane(ProgressDialog panel) {
		LanguageManager lang = LanguageManager.getInstance();
		panel.setTitle(lang.translate("Merge Project"));
		panel.setMessage(lang.translate("Merging..."));
	}

	protected Object runAction(ProgressHandler adapter) {
		return this.handler.prepareMerge(this.source, this.target, this.options, this.callback, adapter);
	}
}
