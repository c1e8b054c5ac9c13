package teamwork.ui;

/**
 * Tree node for a folder of the repository; its children are found through the controller.
 */
public class RepositoryTreeNode extends LazyParentNode {
	private final RepositoryNode folder;

	public RepositoryTreeNode(RepositoryNode aFolder, TreeController fl) {
		super(fl);
		folder = aFolder;
		setUserObject(folder);
	}

	@Override
	public String toString() {
		return folder.getName();
	}

	@Override
	protected NamedItem[] getItems() {
		return filter.findLocation(folder);
	}

	public RepositoryNode ensureLoaded() {
		return folder;
	}
}
