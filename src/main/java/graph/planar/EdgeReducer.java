/*
 * Handles ring items reported during a reduction: a removed item is skipped, and a primary item or
 * a node without faces is just discarded through the NodeReducer's owner. Any other node is
 * contracted and split first, then discarded.
 */
package graph.planar;

import app.graph.EdgeList;
import app.graph.Node2;
import app.ring.ReductionListener;
import app.ring.RingEdge;
import app.ring.RingItem;

class EdgeReducer implements ReductionListener {
	private final NodeReducer owner;

	private EdgeReducer(NodeReducer reducer) {
		owner = reducer;
	}

	public void accept(RingItem l1) {
		RingEdge d1 = (RingEdge) l1;
		Node2 w1 = d1.node();
		if (d1.isRemoved()) {
			return;
		}
		EdgeList m1 = NodeReducer.ownerOf(owner).facesAt(w1);
		if (d1.isPrimary() || m1.size() == 0) {
			NodeReducer.ownerOf(owner).discard(w1);
			return;
		}
		owner.contractDegreeTwo(w1);
		owner.splitNode(w1);
		NodeReducer.ownerOf(owner).discard(w1);
	}

	EdgeReducer(NodeReducer reducer, ConstructorTag tag) {
		this(reducer);
	}
}
