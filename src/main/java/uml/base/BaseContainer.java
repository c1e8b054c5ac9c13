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
}
