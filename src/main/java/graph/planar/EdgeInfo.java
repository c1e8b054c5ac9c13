package graph.planar;

import app.graph.Edge;
import app.graph.ListNode;
import graph.embedding.CurvePersistence;

/**
 * Edge data storage (all traversal indexing and state information).
 */
class EdgeInfo extends CurvePersistence {
	/**
	 * A successor pointer.
	 */
	Edge next;

	/**
	 * A predecessor pointer.
	 */
	Edge prev;

	/**
	 * Any associated data.
	 */
	Object payload;

	/**
	 * The list cell of the half-edge.
	 */
	ListNode halfEdge;

	/**
	 * Flags start false and count starts at 0. Payload is shared by the edge list, the directed
	 * target and the opposed list.
	 */
	boolean done;

	boolean visited;

	boolean internal;

	boolean fixed;

	boolean seen;

	boolean connected;

	boolean reversed;

	boolean opposed;

	/**
	 * A counter for the edge.
	 */
	int count = 0;

	/**
	 * Create the storage.
	 */
	EdgeInfo() {
	}
}
