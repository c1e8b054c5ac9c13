/*
 * Runs the copy of the chosen files into the workspace in the background by handing itself to
 * FileTreePanel.addFilesToProject. The panel uses it to post status, progress and log lines.
 * Cancelling only sets a volatile flag and finishes the task. The copy loop and
 * AddProgressListener read that flag between items, so a copy already under way is not cut off
 * here.
 */
package app.filetree2;

import java.io.File;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;

class AddFilesTask extends BackgroundTask {

	final FileTreePanel this0;

	private final File[] files;
	
	private volatile boolean cancelled;

	public AddFilesTask(FileTreePanel this0, File[] files) {
		this.this0 = this0;
		this.files = files;
		setTitle(LanguageManager.getInstance().translate("Add File/Folder"));
		setIndeterminate(true);
		setLimit(100);
		setMinimum(0);
		setProgress(0);
		setCancelable(true);
	}

	@Override
	public void execute() {
		begin();
		this0.addFilesToProject(files, this);
	}

	@Override
	public void cancel() {
		cancelled = true;
		finish();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
