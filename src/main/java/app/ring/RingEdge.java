package app.ring;

import app.graph.Node2;

/**
 * A ring item that stands for a node of the graph.
 */
public interface RingEdge extends RingItem {

	/** The graph node of the item; null for the root, which stands for no node. */
	Node2 node();

	/** True when the item stands for a node of the graph. */
	boolean isPrimary();

	/** True once the item was taken out of its tree. */
	boolean isRemoved();
}
