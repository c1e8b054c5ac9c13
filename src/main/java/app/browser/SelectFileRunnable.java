/*
 * Calls selectFile later on the event thread, so a pending file is retried after the current
 * updates have finished.
 */
package app.browser;

import app.bug.FileNode;

class SelectFileRunnable implements Runnable {
	final FileNode file;
	final FolderListPanel owner;

	SelectFileRunnable(FolderListPanel folderListPanel, FileNode pendingFile2) {
		this.owner = folderListPanel;
		this.file = pendingFile2;
	}

	@Override
	public void run() {
		owner.selectFile(this.file);
	}
}
