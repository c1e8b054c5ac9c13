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
}
