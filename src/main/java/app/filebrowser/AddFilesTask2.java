/*
 * A cancellable background task with a progress range of 0 to 100 that hands its files and copy
 * mode to the owning AddFilesAction2. The owner then imports the files and reports progress back
 * through this task.
 */
package app.filebrowser;

import java.io.File;

import app.i18n.LanguageManager;
import app.sync2.CopyMode;
import app.task.BackgroundTask;

public class AddFilesTask2 extends BackgroundTask {
	private final File[] files;
	final AddFilesAction2 owner;
	private final CopyMode mode;
	/**
	 * Written by cancel and read by the owner's import loop while it runs, hence volatile.
	 */
	private volatile boolean cancelled;

	public AddFilesTask2(AddFilesAction2 owner, File[] files, CopyMode copyMode) {
		super();
		this.owner = owner;
		this.files = files;
		this.mode = copyMode;
		
		setTitle(LanguageManager.getInstance().translate("Add File/Folder"));
		setClosable(true);
		setMaximum(100);
		setMinimum(0);
		setProgress(0);
		setCancellable(true);
	}

	@Override
	public void run() {
		begin();
		owner.addFilesInTask(files, mode, this);
	}

	@Override
	public void cancel() {
		cancelled = true;
		// Setting the flag stops the owner's loop before its next file; finish is called straight
		// away, not when the loop ends.
		finish();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean b) {
		cancelled = b;
	}

}
