package app.ring;

import app.graph.Node2;

/**
 * The partition tree of a subdivided graph, seen as the rings of items the embedder walks.
 */
public interface Embedding {

	/** The root item. */
	Rotation root();

	/** The item that stands for the node, or null if the node has none. */
	Rotation itemOf(Node2 node);

	/** Takes the item out of the tree. */
	void detach(Rotation item);
}
