package teamwork.changes;

import app.project.Project2;

/**
 * The project's own node of a teamwork change tree: the content of its project entry, which the
 * merge replaces, whether it is in conflict, and the update of the open project from it.
 */
public interface ProjectElement {

	byte[] getContent();

	void setContent(byte[] content);

	boolean isConflict();

	void updateProject(Project2 project);
}
