package uml.base;

import model.node.Entry;
import model.node.FolderNode;

/**
 * The base of the reader of a container (a package or a folder): the FolderNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseContainer extends BaseElementNames {

	private FolderNode container;

	public FolderNode getContainer () {
		return container;
	}

	public void setContainer (FolderNode container) {
		this.container = container;
	}

	@Override
	protected Entry getEntry () {
		return container;
	}

	public FolderNode getFolderNode () {
		return getContainer();
	}

	public void setFolder (FolderNode folder) {
		setContainer(folder);
	}

	public void setContext (FolderNode folder) {
		setContainer(folder);
	}

	/** The folder's sub-folders. */
	public FolderNode[] getFolders () {
		java.util.Vector v = getContainer().getFiles();
		return (FolderNode[]) v.toArray(new FolderNode[v.size()]);
	}

	/** The types the folder declares. */
	public model.node.TypeNode[] getTypes () {
		java.util.Vector v = getContainer().getMembers();
		return (model.node.TypeNode[]) v.toArray(new model.node.TypeNode[v.size()]);
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (FolderNode node) {
		setContainer(node);
	}
}
