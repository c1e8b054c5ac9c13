package teamwork.ui;

/**
 * A named item of a repository tree that stands for a module (a project, or a folder of versions),
 * shown as a module node: a single item unless a subclass says it is a folder, and no project
 * unless a subclass says it is one.
 */
public abstract class BaseTreeNode extends NamedItem {

	/**
	 * @return <code>true</code> if this node stands for a project
	 */
	public boolean isProject() {
		return false;
	}

	@Override
	public boolean isFolder() {
		return false;
	}
}
