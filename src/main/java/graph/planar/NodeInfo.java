package graph.planar;

import app.graph.EdgeList;

/**
 * The data storage for nodes.
 */
class NodeInfo {
	/**
	 * nodeInfo starts every record at STATE_NONE, and only STATE_FIRST and STATE_SECOND are set
	 * afterwards.
	 */
	static final int STATE_NONE = 0;
	static final int STATE_FIRST = 1;
	static final int STATE_SECOND = 2;

	/**
	 * Pointer to the inner edges of the node.
	 */
	EdgeList innerEdges;

	/**
	 * Pointer to the outer edges of the node.
	 */
	EdgeList outerEdges;

	/**
	 * A helper pointer.
	 */
	EdgeList cycle;

	/**
	 * Node state.
	 */
	int state;

	/**
	 * Construct the data
	 */
	NodeInfo() {
	}
}
