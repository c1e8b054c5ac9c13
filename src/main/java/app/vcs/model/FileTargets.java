package app.vcs.model;

import java.io.File;

/**
 * File sets for an operation: a base file, children, selection, revisions and staged files.
 */
public interface FileTargets {

	File getFile();
	
	File [] getChildren();
	
	void setChildren(File [] selected);

	File [] getSelected();
	
	int [] getRevisions();

	File[] getStaged();

	void setStaged(File[] staged);

	/*
	 * The same sets under the names of an update over revisions: the original project file, one
	 * project file (vpp) and one modifications archive (mmh) per revision, the diff files and the
	 * revision numbers.
	 */

	default File getOriginalProjectFile() {
		return getFile();
	}

	default File[] getVppFiles() {
		return getChildren();
	}

	default void setVppFiles(File[] files) {
		setChildren(files);
	}

	default File[] getMmhFiles() {
		return getStaged();
	}

	default void setMmhFiles(File[] files) {
		setStaged(files);
	}

	default File[] getDiffFiles() {
		return getSelected();
	}

	default int[] getProjectRevisions() {
		return getRevisions();
	}
}
