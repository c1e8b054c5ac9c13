/*
 * Runnable that reloads the item's local file into the session inside an EditState block and
 * applies a collector's items when one is given. Afterwards it always ends the edit state, calls
 * update with flag, and can show a message depending on the commit options' status.
 */
package app.sync2;

import app.dependents.RecoveryAction;
import app.i18n.Translator;
import app.dialog.Dialogs;
import app.model.EditState;
import teamwork.ui.ProjectItem;
import teamwork.ui.ProgressHandle;

class ReloadAndUpdateTask implements Runnable
{
	final TeamworkManager app;
	final ProjectItem project;
	final ItemCollector item;
	final boolean flag;
	final CommitOptions options;
	final ProgressHandle progress;
	
	ReloadAndUpdateTask(TeamworkManager app, ProjectItem item, ItemCollector item2, boolean flag, CommitOptions commitOptions, ProgressHandle progressHandle)
	{
		this.app = app;
		this.project = item;
		this.item = item2;
		this.flag = flag;
		this.options = commitOptions;
		this.progress = progressHandle;
	}
	
	public void run()
	{
		try {
			EditState.begin(app.getSession().getProject());
			app.getSession().getProject().reset();
			app.getSession().setModified(false);
			app.getSession().open(project.getLocalPath(), true);
			if (item != null) {
				item.applyItems(app.getSession().getProject());
			}
		}
		finally {
			EditState.end(app.getSession().getProject());
			// These steps are in finally, so update and the status check run even when reloading
			// throws. A Repeat status then shows a message over the progress component.
			app.update(flag);
			
			if (options.getStatus() == RecoveryAction.Repeat) {
				Dialogs.showMessage(progress.getComponent(), Translator.translate("Please kick off to generate repeated tasks to Tasifier."));
			}
		}
	}
}
