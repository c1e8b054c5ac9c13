package app.project;

import java.io.File;

import teamwork.update.ProjectFiles;

/**
 * The project open in the workbench, as the teamwork actions see it: where it is stored, whether
 * it is saved, and what version control can do with it. A project is under version control when
 * it was checked out, that is when the pristine copy a checkout keeps lies beside its file.
 */
public class WorkspaceProject extends Project2 {

	/** The file the project is stored in; null while it is untitled. */
	public File getLocation() {
		return getFile();
	}

	/** Saves the project into the file and keeps it there (a copy taken for an import). */
	public void setFile(File file) {
		saveAs(file, null);
	}

	/** Untitled, or changed since it was last saved. */
	public boolean isUnsaved() {
		return isUntitled() || isModified();
	}

	public boolean isVcsCapable() {
		File file = getFile();
		return file != null && ProjectFiles.getOrigFile(file).exists();
	}

	/** A project that is not under version control yet is copied when it is imported. */
	public boolean needsCopy() {
		return !isVcsCapable();
	}

	/** What version control can do with the project: the project answers it itself. */
	public WorkspaceProject getCapabilities() {
		return this;
	}

	public boolean canTag() {
		return isVcsCapable();
	}

	public boolean canBranch() {
		return isVcsCapable();
	}

	public boolean canMerge() {
		return isVcsCapable();
	}

	public boolean canDelete() {
		return isVcsCapable();
	}

	/** Whether the project is known to be in step with the server since its last commit or update. */
	private boolean synced;

	/** The project's flags of its state against the server: the project holds them itself. */
	public WorkspaceProject getSyncFlags() {
		return this;
	}

	public boolean isSynchronized() {
		return synced;
	}

	public void setSynchronized(boolean synced) {
		this.synced = synced;
	}
}
