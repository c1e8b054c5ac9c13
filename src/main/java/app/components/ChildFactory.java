package app.components;

/**
 * What makes the nodes of a tree list and is told when a node's children change: the tree list.
 */
public interface ChildFactory {

	/** The children of the node changed: they are read again and the rows follow. */
	void onFolderChanged(LocationNode node);
}
