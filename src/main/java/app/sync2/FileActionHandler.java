/*
 * File-tree operations on a ProjectItem: finding its FileRepository node by item or by path,
 * refreshing, removing and renaming.
 */
package app.sync2;

import app.bug.FileRepository;
import teamwork.ui.ProjectItem;

/**
 * File-tree actions keyed by project item.
 */
public interface FileActionHandler {

	FileRepository getFileNode(ProjectItem resource);

	FileRepository getFileNodeByPath(ProjectItem resource);

	void refresh();

	void remove(ProjectItem resource);

	void rename(ProjectItem resource);
}
