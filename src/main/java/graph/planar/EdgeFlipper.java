package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.Node2;
import app.ring.Embedding;
import app.ring.RingEdge;
import app.ring.Rotation;

public class EdgeFlipper {
	private SubdivisionData owner;
	private Graph graph;
	private Embedding faces;
	private Edge currentEdge = null;

	public EdgeFlipper(SubdivisionData b1) {
		owner = b1;
		graph = owner.getGraph();
		faces = owner.getPartition();
	}

	public void processEdges(EdgeList m1) {

		// Edges with higher degree are processed first.
		sortByDegree(m1);

		EdgeIterator l1 = m1.iterator();
		while (l1.hasNext()) {

			currentEdge = l1.current();
			// Special edges and edges of degree zero are skipped.
			if (!owner.isSpecial(currentEdge) && owner.degree(currentEdge) >= 1) {
				EdgeList m2 = owner.facesOf(currentEdge);
				if (m2 != null && EdgeRouter.tryRoute(owner, currentEdge)) {
					processEdgeSet(m2);
				}
			}
			l1.advance();
		}
	}

	public void flipEdge(Edge k1) {

		Edge k2 = owner.twin(k1);
		owner.detachFirst(k1);
		owner.detachSecond(k1);
		Node2 w1 = k1.source();
		Node2 w2 = k1.target();
		Rotation i1 = faces.itemOf(w1);
		Rotation i2 = faces.itemOf(w2);
		// The rotation check decides which end takes the second link; only ends whose link changed
		// as first are checked for contraction.
		if (i1 == i2.opposite()) {
			owner.setSecond(w1, k1);
			owner.setFirst(w2, k2);
			graph.removeEdge(k1);
			graph.removeEdge(k2);
			if (owner.isDegreeTwo(w2)) {
				contractDegreeTwo(w2);
			}
		}
		else if (i2 == i1.opposite()) {
			owner.setSecond(w2, k2);
			owner.setFirst(w1, k1);
			graph.removeEdge(k1);
			graph.removeEdge(k2);
			if (owner.isDegreeTwo(w1)) {
				contractDegreeTwo(w1);
			}
		}
		else {
			owner.setFirst(w2, k2);
			owner.setFirst(w1, k1);
			graph.removeEdge(k1);
			graph.removeEdge(k2);
			if (owner.isDegreeTwo(w1)) {
				contractDegreeTwo(w1);
			}
			if (owner.isDegreeTwo(w2)) {
				contractDegreeTwo(w2);
			}
		}
	}

	public void processEdgeSet(EdgeList m1) {

		EdgeIterator l1 = m1.iterator();
		while (l1.hasNext()) {

			flipEdge(l1.current());
			l1.advance();
		}
	}

	// Replaces a node of degree two by a single edge between its neighbours.
	void contractDegreeTwo(Node2 w1) {

		// Only nodes of exactly degree two are contracted; others are left as they are.
		if (w1.degree() != 2) {
			return;
		}
		Edge k1 = owner.incidentList(w1).first();
		Edge k2;
		Edge k3;
		if (owner.isSecondary(k1)) {
			k2 = owner.twin(k1);
			Edge k4 = k1;
			k1 = owner.detachSecond(k2);
			k3 = owner.twin(k1);
		}
		else {
			k3 = owner.twin(k1);
			k2 = owner.detachFirst(k1);
			owner.twin(k2);
		}
		Edge k4 = owner.partner(k2);
		EdgeList m1 = owner.bundleOf(k2);
		owner.unlink(k4);
		Edge k5;
		Edge k6;
		// With a bundle of two, the partner edge is restored and reused, creating its twin only if
		// none exists.
		if (m1.size() == 2) {
			k5 = k4;
			k6 = owner.twin(k5);
			graph.restoreEdge(k5);
			if (k6 != null) {
				graph.restoreEdge(k6);
			}
			else {
				k6 = owner.createTwin(k5);
			}
			owner.setSecondary(k5, false);
		}
		else {
			// Otherwise a new edge joins the outer ends, takes the position of the first removed
			// edge in the bundle and inherits its neighbour links.
			Edge k7 = owner.detachFirst(k2);
			Edge k8 = owner.detachSecond(k1);
			k5 = graph.addEdge(k2.source(), k1.target());
			k6 = owner.createTwin(k5);
			ListNode node = m1.insertAfter(k5, owner.markOf(k2));
			owner.setNode(k5, node);
			m1.remove(k2);
			m1.remove(k1);
			if (k7 != null) {
				if (owner.neighbourOf(k2) == k7) {
					owner.linkTo(k5, k7);
				}
				if (owner.neighbourOf(k7) == k2) {
					owner.linkTo(k7, k5);
				}
			}
			if (k8 != null) {
				if (owner.neighbourOf(k1) == k8) {
					owner.linkTo(k5, k8);
				}
				if (owner.neighbourOf(k8) == k1) {
					owner.linkTo(k8, k5);
				}
			}
			owner.setTwin(k5, k4);
		}
		Node2 w2 = k5.source();
		Node2 w3 = k5.target();
		Rotation i1 = faces.itemOf(w2);
		Rotation i2 = faces.itemOf(w3);
		// The opposite-rotation test picks which end is updated by position and which by edge.
		if (i2 == i1.opposite()) {
			owner.replaceEdge(w2, k2, k5);
			owner.replaceEdgeAt(w3, k3, k6);
		}
		else if (i1 == i2.opposite()) {
			owner.replaceEdgeAt(w2, k2, k5);
			owner.replaceEdge(w3, k3, k6);
		}
		else {
			owner.replaceEdge(w2, k2, k5);
			owner.replaceEdge(w3, k3, k6);
		}
		// The contracted node is removed from the embedding before the graph.
		owner.unlink(this.currentEdge);
		RingEdge d = faces.itemOf(w1);
		faces.detach((Rotation) d);
		graph.removeNode(w1);
	}

	private void sortByDegree(EdgeList m1) {

		m1.sort(new OrderComparator(this));
	}

	static SubdivisionData ownerOf(EdgeFlipper flipper) {
		return flipper.owner;
	}
}
