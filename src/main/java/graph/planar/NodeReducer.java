package graph.planar;

import app.graph.Node2;

/**
 * Reduces the nodes that routing put into a subdivision, one ring item at a time (EdgeReducer is
 * its listener): a node left with two edges is contracted into one edge, and the edges of the node
 * are split again into its inner and outer lists.
 */
class NodeReducer {
	private final SubdivisionData owner;
	private final EdgeFlipper flipper;

	NodeReducer(SubdivisionData owner) {
		this.owner = owner;
		this.flipper = new EdgeFlipper(owner);
	}

	void contractDegreeTwo(Node2 node) {
		flipper.contractDegreeTwo(node);
	}

	void splitNode(Node2 node) {
		owner.partitionEdges(node);
	}

	static SubdivisionData ownerOf(NodeReducer reducer) {
		return reducer.owner;
	}
}
