/*
 * Decides whether a project item is kept in a filtered list.
 */
package teamwork.ui;

public interface ProjectFilter {
	public boolean accept(ProjectItem aProject);
}
