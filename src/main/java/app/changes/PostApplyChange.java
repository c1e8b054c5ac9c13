package app.changes;

import app.project.Project2;

/**
 * A change that has more to do once every change of the commit was applied to the project.
 */
public interface PostApplyChange {

	void postApply(Project2 project);
}
