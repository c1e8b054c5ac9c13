package app.sync2;

import teamwork.ui.ProjectItem;

/**
 * The project lock state a repository's createProjectState gives (TreeActions): whether an item
 * can be locked (the lock itself) and what a forced unlock of it answers (null on success).
 */
public interface CloseButtonListener extends TreeActions {

	boolean isApplicable(ProjectItem item);

	String resolveCurrent(ProjectItem item);
}
