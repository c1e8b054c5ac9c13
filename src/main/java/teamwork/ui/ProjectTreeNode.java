/*
 * Tree node for a ProjectItem, labeled with its name, whose children are what the inherited
 * filter's findLocation returns for it.
 */
package teamwork.ui;

public class ProjectTreeNode extends LazyParentNode {
	private final ProjectItem project;

	public ProjectTreeNode(ProjectItem aProject, TreeController fl) {
		super(fl);
		project = aProject;
		setUserObject(project);
	}

	public ProjectItem ensureLoaded() {
		return project;
	}

	@Override
	protected NamedItem[] getItems() {
		return filter.findLocation(project);
	}

	@Override
	public String toString() {
		return project.getName();
	}
}
