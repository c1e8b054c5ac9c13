/*
 * Holds what a RevisionReverter gathers for one revert: a project file, the modification archives,
 * dif files and child project files, and the revision numbers that were kept. FileTargets callers
 * see the dif files as selected and the archives as staged. Every setter only replaces the array
 * reference.
 */
package app.commit;

import java.io.File;

import app.vcs.model.FileTargets;

public class RevertPlan implements FileTargets {
	private File vppFile;
	private File[] backupFiles;
	private File[] mmhFiles;
	private File[] difFiles;
	private int[] revisionIds;
	private int[] previousIds;
	final RevisionReverter owner;

	protected RevertPlan(RevisionReverter aRevisionReverter) {
		owner = aRevisionReverter;
	}

	@Override
	public File[] getSelected() {
		return this.difFiles;
	}

	@Override
	public File[] getStaged() {
		return this.mmhFiles;
	}

	public File getFile() {
		return this.vppFile;
	}

	@Override
	public File[] getChildren() {
		return this.backupFiles;
	}

	@Override
	public int[] getRevisions() {
		return this.revisionIds;
	}

	@Override
	public void setStaged(File[] aList) {
		this.mmhFiles = aList;
	}

	@Override
	public void setChildren(File[] aList) {
		this.backupFiles = aList;
	}

	public void setDifFiles(File[] aList) {
		this.difFiles = aList;
	}

	public void setRevisionIds(int[] aList) {
		this.revisionIds = aList;
	}

	public void setVppFile(File aFile) {
		this.vppFile = aFile;
	}

	public int[] getPreviousIds() {
		return previousIds;
	}

	public void setPreviousIds(int[] aNumbers) {
		this.previousIds = aNumbers;
	}

}
