package teamwork.ui;

/**
 * A named node of a repository tree whose children a provider lists (getFilesFor): a folder
 * unless a subclass says it is a single item, and no project unless a subclass says it is one.
 */
public abstract class RepositoryNode extends NamedItem {

	/**
	 * @return <code>true</code> if this node stands for a project
	 */
	public boolean isProject() {
		return false;
	}

	@Override
	public boolean isFolder() {
		return true;
	}
}
