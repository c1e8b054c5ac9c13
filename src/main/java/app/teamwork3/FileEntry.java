/*
 * Holds one FileNode's pending sync state for FileSyncManager: the node's old path on disk, a
 * delete mark, and an optional temporary copy in the manager's cache directory.
 */
package app.teamwork3;

import app.bug.FileNode;
import java.io.File;
import java.io.IOException;
import app.util.Logger;

class FileEntry {
	private final FileNode node;
	private final String targetPath;
	private boolean markedDeleted;
	private File tempFile;
	final FileSyncManager owner;
	
	public FileEntry(FileSyncManager syncManager, FileNode node, String targetPath) {
		this.owner = syncManager;
		this.node = node;
		this.targetPath = targetPath;
	}
	
	public void markForDeletion() {
		markedDeleted = true;
	}
	
	public boolean isMarkedForDeletion() {
		return markedDeleted;
	}
	
	public FileNode getNode() {
		return node;
	}
	
	public String getTargetPath() {
		return targetPath;
	}
	
	public File getTempFile() {
		return tempFile;
	}
	
	/**
	 * The temp file is named after the node id inside the owner's cache directory. If creation
	 * fails, a file named exactly by the id in that directory is used instead.
	 */
	public File createTempFile() {
		File tmp = owner.getCacheDir();
		try {
			tmp.mkdirs();
			tempFile = File.createTempFile(node.getId(), "", tmp);
		} catch (IOException e) {
			Logger.logThrowable(e);
			tempFile = new File(tmp, node.getId());
		}
		return tempFile;
	}
}
