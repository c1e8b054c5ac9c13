package app.checkin.serial;

import java.io.File;

/**
 * Result of a commit after update; only version, message and model travel through
 * CommitAfterUpdateXml, the other fields are set elsewhere.
 */
public class CommitUpdateResult {
	
	private int newVersion;
	
	private String commitMessage;
	
	private boolean merged;
	
	private File file;
	
	private ConfirmCommitTwFilesData model; 
	
	private boolean locked;
	
	private boolean dirty;

	private boolean serverHasNewerVersion;

	private File newerProjectFile;

	private boolean reverted;

	public int getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(int newVersion) {
		this.newVersion = newVersion;
	}

	public void setCommitMessage(String commitMessage) {
		this.commitMessage = commitMessage;
	}

	public String getCommitMessage() {
		return commitMessage;
	}
	
	/**
	 * Blank or whitespace-only messages count as absent, e.g. "  " gives false.
	 */
	public boolean hasCommitMessage() {
		return (commitMessage != null) && !commitMessage.trim().equals("");
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setModel(ConfirmCommitTwFilesData model) {
		this.model = model;
	}

	public ConfirmCommitTwFilesData getModel() {
		return model;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** The failure text of a commit that did not go through. */
	public void setMessage(String message) {
		setCommitMessage(message);
	}

	public String getErrorMessage() {
		return getCommitMessage();
	}

	public boolean hasFailed() {
		return hasCommitMessage();
	}

	public int getRevision() {
		return getNewVersion();
	}

	/**
	 * The server holds a newer revision than the one the commit was made on; the commit goes on
	 * from that newer project file.
	 */
	public void setServerHasNewerVersion(boolean serverHasNewerVersion) {
		this.serverHasNewerVersion = serverHasNewerVersion;
	}

	public boolean hasDependentProjects() {
		return serverHasNewerVersion;
	}

	public void setNewerProjectFile(File newerProjectFile) {
		this.newerProjectFile = newerProjectFile;
	}

	public File getDependentProjectFile() {
		return newerProjectFile;
	}

	/** The flag that ProjectCommitter sets as locked: the commit sent the project's changes. */
	public void setChanged(boolean changed) {
		setLocked(changed);
	}

	/** The files workspace was committed with the project. */
	public boolean isChanged() {
		return isLocked();
	}

	public void setReverted(boolean reverted) {
		this.reverted = reverted;
	}
}
