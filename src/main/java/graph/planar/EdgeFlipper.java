/*
 * Deletes edges from a subdivision and contracts the degree-two nodes left behind. processEdges
 * sorts the input edges by descending degree. For each edge that is not special, has degree at
 * least one and passes EdgeRouter.tryRoute, it flips every edge of that edge's facesOf list.
 * flipEdge reattaches an edge pair's ends according to the endpoint rotations, removes both and
 * contracts any end left with degree two.
 */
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
	/**
	 * Stored by processEdges for each input edge and unlinked by contractDegreeTwo; null before
	 * processEdges runs.
	 */
	private Edge currentEdge = null;

	public EdgeFlipper(SubdivisionData subdivision) {
		owner = subdivision;
		graph = owner.getGraph();
		faces = owner.getPartition();
	}

	public void processEdges(EdgeList edges) {

		sortByDegree(edges);

		EdgeIterator it = edges.iterator();
		while (it.hasNext()) {

			currentEdge = it.current();
			if (!owner.isSpecial(currentEdge) && owner.degree(currentEdge) >= 1) {
				EdgeList segments = owner.facesOf(currentEdge);
				// The null test runs first, so tryRoute sees only edges that have a face list, and
				// nothing is flipped unless routing succeeds.
				if (segments != null && EdgeRouter.tryRoute(owner, currentEdge)) {
					processEdgeSet(segments);
				}
			}
			it.advance();
		}
	}

	public void flipEdge(Edge edge) {

		Edge reverse = owner.twin(edge);
		owner.detachFirst(edge);
		owner.detachSecond(edge);
		Node2 source = edge.source();
		Node2 target = edge.target();
		Rotation sourceRotation = faces.itemOf(source);
		Rotation targetRotation = faces.itemOf(target);
		// When the source rotation is the target's opposite, the source gets the edge as its
		// second entry and the target gets the reverse as its first; only the target is then
		// tested for contraction, and the next branch mirrors this.
		if (sourceRotation == targetRotation.opposite()) {
			owner.setSecond(source, edge);
			owner.setFirst(target, reverse);
			graph.removeEdge(edge);
			graph.removeEdge(reverse);
			if (owner.isDegreeTwo(target)) {
				contractDegreeTwo(target);
			}
		}
		else if (targetRotation == sourceRotation.opposite()) {
			owner.setSecond(target, reverse);
			owner.setFirst(source, edge);
			graph.removeEdge(edge);
			graph.removeEdge(reverse);
			if (owner.isDegreeTwo(source)) {
				contractDegreeTwo(source);
			}
		}
		else {
			// Neither rotation is the other's opposite, so both ends take a first entry and both
			// are tested for contraction.
			owner.setFirst(target, reverse);
			owner.setFirst(source, edge);
			graph.removeEdge(edge);
			graph.removeEdge(reverse);
			if (owner.isDegreeTwo(source)) {
				contractDegreeTwo(source);
			}
			if (owner.isDegreeTwo(target)) {
				contractDegreeTwo(target);
			}
		}
	}

	public void processEdgeSet(EdgeList edges) {

		EdgeIterator it = edges.iterator();
		while (it.hasNext()) {

			flipEdge(it.current());
			it.advance();
		}
	}

	// Replaces a node of degree two by a single edge between its neighbours.
	void contractDegreeTwo(Node2 contracted) {

		// Any node whose degree is not exactly two is left untouched.
		if (contracted.degree() != 2) {
			return;
		}
		Edge outgoing = owner.incidentList(contracted).first();
		Edge incoming;
		Edge outgoingTwin;
		// Either branch finds the two edges meeting at the node; the joined edge later runs from
		// incoming's source to outgoing's target, replacing incoming at the source and
		// outgoingTwin at the target.
		if (owner.isSecondary(outgoing)) {
			incoming = owner.twin(outgoing);
			Edge firstEdge = outgoing;
			outgoing = owner.detachSecond(incoming);
			outgoingTwin = owner.twin(outgoing);
		}
		else {
			outgoingTwin = owner.twin(outgoing);
			incoming = owner.detachFirst(outgoing);
			owner.twin(incoming);
		}
		Edge partner = owner.partner(incoming);
		EdgeList bundle = owner.bundleOf(incoming);
		owner.unlink(partner);
		Edge joined;
		Edge joinedTwin;
		// With a bundle of exactly two, the partner edge is restored and reused as the joined
		// edge, getting a new twin only if it lacks one; larger bundles get a new edge spliced in
		// place of incoming and outgoing.
		if (bundle.size() == 2) {
			joined = partner;
			joinedTwin = owner.twin(joined);
			graph.restoreEdge(joined);
			if (joinedTwin != null) {
				graph.restoreEdge(joinedTwin);
			}
			else {
				joinedTwin = owner.createTwin(joined);
			}
			owner.setSecondary(joined, false);
		}
		else {
			Edge prevSegment = owner.detachFirst(incoming);
			Edge nextSegment = owner.detachSecond(outgoing);
			joined = graph.addEdge(incoming.source(), outgoing.target());
			joinedTwin = owner.createTwin(joined);
			// Inserted after the list node stored as incoming's mark, before incoming and outgoing
			// are removed, so the joined edge keeps their place in bundle order.
			ListNode node = bundle.insertAfter(joined, owner.markOf(incoming));
			owner.setNode(joined, node);
			bundle.remove(incoming);
			bundle.remove(outgoing);
			// Each link is rewired only where it pointed at a removed segment, in either
			// direction, so other links stay as they were.
			if (prevSegment != null) {
				if (owner.neighbourOf(incoming) == prevSegment) {
					owner.linkTo(joined, prevSegment);
				}
				if (owner.neighbourOf(prevSegment) == incoming) {
					owner.linkTo(prevSegment, joined);
				}
			}
			if (nextSegment != null) {
				if (owner.neighbourOf(outgoing) == nextSegment) {
					owner.linkTo(joined, nextSegment);
				}
				if (owner.neighbourOf(nextSegment) == outgoing) {
					owner.linkTo(nextSegment, joined);
				}
			}
			owner.setTwin(joined, partner);
		}
		Node2 source = joined.source();
		Node2 target = joined.target();
		Rotation sourceRotation = faces.itemOf(source);
		Rotation targetRotation = faces.itemOf(target);
		if (targetRotation == sourceRotation.opposite()) {
			owner.replaceEdge(source, incoming, joined);
			owner.replaceEdgeAt(target, outgoingTwin, joinedTwin);
		}
		else if (sourceRotation == targetRotation.opposite()) {
			owner.replaceEdgeAt(source, incoming, joined);
			owner.replaceEdge(target, outgoingTwin, joinedTwin);
		}
		else {
			owner.replaceEdge(source, incoming, joined);
			owner.replaceEdge(target, outgoingTwin, joinedTwin);
		}
		owner.unlink(this.currentEdge);
		RingEdge rotation = faces.itemOf(contracted);
		faces.detach((Rotation) rotation);
		graph.removeNode(contracted);
	}

	private void sortByDegree(EdgeList edges) {

		edges.sort(new OrderComparator(this));
	}

	static SubdivisionData ownerOf(EdgeFlipper flipper) {
		return flipper.owner;
	}
}
