/*
 * Turns import messages into progress on an AddFilesTask2. Every chosen file and folder is counted
 * up front, and each message received counts as one unit done.
 */
package app.filebrowser;

import java.io.File;

class AddProgressListener implements MessageHandler {
	private final AddFilesTask2 task;
	final AddFilesAction2 owner;
	private int total;
	private int done;

	public AddProgressListener(AddFilesAction2 owner, File[] files, AddFilesTask2 task) {
		this.owner = owner;
		this.task = task;
		countTotal(files);
	}

	/**
	 * Folders count as one entry each and are then walked, so a folder holding two files adds 3 to
	 * total.
	 */
	private void countTotal(final File[] files) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				total ++;
				
				if(file.isDirectory()) {
					// Descend to folder
					countTotal(file.listFiles());
				}
				 
			}
		}
	}

	public void handleMessage(String message) {
		done++;

		task.setMessage(message);
		
		// With total 4, the third message sets progress to (int)(3 * 100.0 / 4) = 75.
		task.setProgress((int) (done * 100. / total));
	}
	
	public boolean isEnabled() {
		return task.isCancelled();
	}
	
	public void logMessage(String message) {
		// The message goes both to the task's log and to the console through the owner.
		task.appendLog(message + "\n");
		owner.logMessage(message);
	}
}
