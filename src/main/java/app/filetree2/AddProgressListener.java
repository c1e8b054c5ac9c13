/*
 * Turns per-item callbacks from the file copy into progress on an AddFilesTask. The constructor
 * counts every file and folder under the chosen roots once, and each later setName call advances
 * the done count and sets the percentage.
 */
package app.filetree2;

import java.io.File;

class AddProgressListener implements Nameable {
	
	final FileTreePanel this0;

	private final AddFilesTask task;

	private int total;

	private int done;

	public AddProgressListener(FileTreePanel this0, File[] docs, AddFilesTask task) {

		this.this0 = this0;
		this.task = task;
		countFiles(docs);
	}

	/**
	 * Each directory counts once itself and again for each entry below it. listFiles gives null
	 * for a plain file, which ends the recursion at the null check.
	 */
	private void countFiles(File[] childFiles) {
		if (childFiles == null) {
			return;
		}
		for (File file : childFiles) {
			total++;
			if (file.isDirectory()) {
				countFiles(file.listFiles());
			}
		}
	}

	@Override
	public void setName(String name) {
		done++;
		task.setStatus(name);
		// With total 8, the third call sets 3*100.0/8 = 37.5, which the cast truncates to 37.
		task.setProgress((int) (done * 100.0 / total));
	}

	@Override
	public boolean isLoaded() {
		// isLoaded reports the task's cancel flag, so whatever polls this listener sees a cancel
		// as true.
		return task.isCancelled();
	}

	@Override
	public void setPath(String path) {
		task.appendLog(path + "\n");
		this0.logAndRefresh(path);
	}
	
}
