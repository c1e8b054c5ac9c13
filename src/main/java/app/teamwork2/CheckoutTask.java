package app.teamwork2;

import java.awt.Component;

import app.branch.ProgressDialog;
import app.branch.ProgressHandler;
import app.i18n.LanguageManager;
import app.vcs.model.NamedItem;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectFiles;

/**
 * Runs a checkout on a background thread behind a progress dialog titled "Checkout". checkout
 * stores the helper and item in fields before runWithProgress starts the worker. The worker reads
 * them in runAction and returns the checked-out item, or null.
 */
class CheckoutTask extends ProgressTask {
	private ProjectFiles handler;
	private RemoteItem file;

	CheckoutTask(TeamworkClientActions owner) {
		super(owner);
	}

	public NamedItem checkout(ProjectFiles handler, RemoteItem file,
			Component parent) {
		this.handler = handler;
		this.file = file;
		return (NamedItem) super.runWithProgress(parent);
	}

	protected void configureProgressPane(ProgressDialog panel) {
		LanguageManager lang = LanguageManager.getInstance();
		panel.setTitle(lang.translate("Checkout"));
		panel.setMessage(lang.translate("Checkout..."));
	}

	/**
	 * Called on the worker thread; the helper reports progress through adapter.
	 */
	protected Object runAction(ProgressHandler adapter) {
		NamedItem result = this.handler.checkout(this.file, adapter);
		return result;
	}
}
