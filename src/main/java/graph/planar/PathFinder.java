/*
 * Answers routing queries on the dual graph of a subdivision by wiring two helper nodes into it.
 * Each query deletes the previous query's temporary edges and links source to the faces around the
 * start node and the faces around the end node to target. It then adds marked crossing edges for
 * the ring items between each end and their common ancestor, and runs a shortest-path search.
 * Per-edge marks and owner nodes sit in an EdgeData map filled on first access; embedComponents
 * rebuilds face nodes and mirror edges when one face is replaced by several.
 */
package graph.planar;

import graph.analysis.ShortestPaths;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Node2;
import app.layout.planar.LayoutNode;
import app.ring.RingEdge;
import app.ring.RingItem;
import app.ring.RingUtil;

public class PathFinder extends DualGraph {
	private Node2 source;
	private Node2 target;
	private EdgeList pathEdges;
	/**
	 * Field initializers run after the DualGraph constructor returns, so the inherited graph is
	 * available here.
	 */
	private EdgeMap marks = graph.newEdgeMap();
	/**
	 * The code below passes the literals 0, 1, 3 and 4 to setMark, and getMark reports 2 for any
	 * edge that has a partner.
	 */
	public static final int MARK_NONE = 0;
	public static final int MARK_SOURCE_SIDE = 1;
	public static final int MARK_TWO_SIDED = 2;
	public static final int MARK_LEFT = 3;
	public static final int MARK_RIGHT = 4;

	public PathFinder(SubdivisionData subdivision) {
		super(subdivision);
		init();
		source = graph.newNode();
		target = graph.newNode();
		pathEdges = new EdgeList();
	}

	public void release() {
		clearPending();
		graph.removeNode(source);
		graph.removeNode(target);
		graph.removeMap(marks);
		super.release();
	}

	public EdgeList findPath(Node2 from, Node2 to) {
		Object obj = null;
		clearPending();
		addEndpointEdges(from, to);
		return ShortestPaths.shortestArcs(graph, source, target, true, ShortestPaths.unitWeights(graph));
	}

	public double findPathWithCosts(Node2 from, Node2 to, EdgeList freeEdges, EdgeList path) {
		clearPending();
		addEndpointEdges(from, to);
		// Weights are built after the helper edges are added, so the array covers their indices
		// too; the mirrors of free edges then cost zero, so crossing them adds nothing to the
		// returned cost.
		double costs[] = ShortestPaths.unitWeights(graph);
		EdgeIterator it = freeEdges.iterator();
		for (; it.hasNext(); it.advance())
			costs[mirrorEdge(it.current()).index()] = 0.0D;

		// Sized to the current edge count and filled by the search; arcsFromTree turns it into the
		// arcs appended to the caller's path.
		Edge parent[] = new Edge[graph.edgeCount()];
		double cost = ShortestPaths.bidirectionalCost(graph, source, target, true, costs, parent);
		path.addAll(ShortestPaths.arcsFromTree(source, target, parent));
		return cost;
	}

	public double findPathForEdge(Edge edge, EdgeList path) {
		EdgeList segments = owner.facesOf(edge);
		clearPending();
		addEndpointEdges(edge.source(), edge.target());
		double costs[] = ShortestPaths.unitWeights(graph);
		EdgeIterator it = segments.iterator();
		for (; it.hasNext(); it.advance())
			costs[mirrorEdge(it.current()).index()] = 0.0D;

		Edge parent[] = new Edge[graph.edgeCount()];
		double cost = ShortestPaths.bidirectionalCost(graph, source, target, true, costs, parent);
		path.addAll(ShortestPaths.arcsFromTree(source, target, parent));
		return cost;
	}

	// Links the faces around both end nodes to the helper source and target
	// nodes and marks the faces between each end and their common ancestor.
	private void addEndpointEdges(Node2 from, Node2 to) {
		EdgeIterator it = owner.incidentList(from).iterator();
		while (it.hasNext()) {
			Edge edge = it.current();
			Node2 faceNode = nodeFor(owner.faceOf(edge));
			Edge link = graph.addEdge(source, faceNode);
			// Source links get mark 0 and target links get mark 1; one link is added per incident
			// edge, so a face met twice gets two links.
			setMark(link, 0);
			addPending(link);
			it.advance();
		}
		it = owner.incidentList(to).iterator();
		while (it.hasNext()) {
			Edge edge = it.current();
			Node2 faceNode = nodeFor(owner.faceOf(edge));
			Edge link = graph.addEdge(faceNode, target);
			setMark(link, 1);
			addPending(link);
			it.advance();
		}
		RingItem fromItem = embedding.itemOf(from);
		RingItem toItem = embedding.itemOf(to);
		// Both walks start at the item's successor and stop at the common ancestor, marking
		// from-side nodes with 3 and to-side nodes with 4.
		RingItem ancestor = RingUtil.commonAncestor(fromItem, toItem);
		RingItem item;
		for (item = fromItem.next(); item != ancestor; item = item.next())
			markIncidentEdges(((RingEdge) item).node(), 3);
		for (item = toItem.next(); item != ancestor; item = item.next())
			markIncidentEdges(((RingEdge) item).node(), 4);
	}

	public void markIncidentEdges(Node2 node, int mark) {
		EdgeIterator it = owner.facesAt(node).iterator();
		while (it.hasNext()) {
			Edge edge = it.current();
			Node2 faceNode = nodeFor(owner.faceOf(edge));
			Edge neighbour = owner.neighbourOf(edge);
			// The neighbour is replaced by its twin when it leaves the node, so neighbourFace is
			// taken from the copy whose source is not the node.
			if (neighbour.source() == node)
				neighbour = owner.twin(neighbour);
			Node2 neighbourFace = nodeFor(owner.faceOf(neighbour));
			// Any mark other than 3 yields a mark-4 edge from neighbourFace to faceNode, while
			// mark 3 adds the opposite direction, so the two sides cross in opposite senses.
			if (mark != 3) {
				edge = graph.addEdge(neighbourFace, faceNode);
				setOwner(edge, node);
				setMark(edge, 4);
				addPending(edge);
			}
			else {
				edge = graph.addEdge(faceNode, neighbourFace);
				setOwner(edge, node);
				setMark(edge, 3);
				addPending(edge);
			}
			it.advance();
		}
	}

	private void clearPending() {
		// Edges already gone from the graph are skipped, and the list is emptied either way.
		for (EdgeIterator it = pathEdges.iterator(); it.hasNext(); it.advance())
			if (graph.containsEdge(it.current()))
				graph.removeEdge(it.current());

		pathEdges.clear();
	}

	private void addPending(Edge edge) {
		pathEdges.add(edge);
	}

	public void embedComponents(LayoutNode face, LayoutNode newFaces[]) {
		Node2 faceNode = nodeFor(face);
		// The old face node and the mirror edges on both sides of each of its edges are removed
		// first; then every new face gets its own node.
		for (EdgeIterator it = face.edges(); it.hasNext(); it.advance()) {
			Edge edge = it.current();
			Edge reverse = owner.twin(edge);
			Edge mirror = mirrorEdge(edge);
			Edge reverseMirror = mirrorEdge(reverse);
			if (graph.containsEdge(mirror))
				graph.removeEdge(mirror);
			if (graph.containsEdge(reverseMirror))
				graph.removeEdge(reverseMirror);
		}
		graph.removeNode(faceNode);
		for (int i = 0; i < newFaces.length; i++)
			attachFace(newFaces[i], graph.newNode());

		boolean mirrored[] = new boolean[edges.count()];
		for (int i = 0; i < newFaces.length; i++) {
			LayoutNode newFace = newFaces[i];
			faceNode = nodeFor(newFace);
			EdgeIterator it = newFace.edges();
			while (it.hasNext()) {
				Edge edge = it.current();
				Edge reverse = owner.twin(edge);
				Node2 across = nodeFor(owner.faceOf(reverse));
				// The flags mark an edge and its twin together, so each pair of mirror edges is
				// added once, by whichever new face reaches it first.
				if (!mirrored[edge.index()]) {
					setMirrorEdge(edge, graph.addEdge(faceNode, across));
					mirrored[edge.index()] = true;
					setMirrorEdge(reverse, graph.addEdge(across, faceNode));
					mirrored[reverse.index()] = true;
				}
				it.advance();
			}
		}
	}

	public void setMark(Edge edge, int mark) {
		getData(edge).mark = mark;
	}

	public int getMark(Edge edge) {
		if (findPartner(edge) != null) {
			return 2;
		}
		else {
			return getData(edge).mark;
		}
	}

	public void setOwner(Edge edge, Node2 node) {
		getData(edge).target = node;
	}

	public Node2 getOwner(Edge edge) {
		return getData(edge).target;
	}

	public Edge getPartner(Edge edge) {
		return findPartner(edge);
	}

	protected EdgeData getData(Edge edge) {
		EdgeData edgedata = (EdgeData) marks.get(edge);
		if (edgedata == null) {
			edgedata = newData();
			marks.set(edge, edgedata);
		}
		return edgedata;
	}

	protected EdgeData newData() {
		return new EdgeData(null);
	}
}
