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

public class PathFinder extends ConfigSource {
	private Node2 source;
	private Node2 target;
	private EdgeList pathEdges;
	/**
	 * Assumes the superclass has set graph before field initialisers run.
	 */
	private EdgeMap marks = graph.newEdgeMap();
	public static final int MARK_NONE = 0;
	public static final int MARK_SOURCE_SIDE = 1;
	public static final int MARK_TWO_SIDED = 2;
	public static final int MARK_LEFT = 3;
	public static final int MARK_RIGHT = 4;

	public PathFinder(SubdivisionData b1) {
		super(b1);
		init();
		// Helper source and target nodes live for the finder's lifetime and are removed in
		// release.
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

	public EdgeList findPath(Node2 w1, Node2 w2) {
		Object obj = null;
		// Helper edges from the previous query are removed before new ones are added.
		clearPending();
		addEndpointEdges(w1, w2);
		return ShortestPaths.shortestArcs(graph, source, target, true, ShortestPaths.unitWeights(graph));
	}

	public double findPathWithCosts(Node2 w1, Node2 w2, EdgeList m1, EdgeList m2) {
		clearPending();
		addEndpointEdges(w1, w2);
		double ds[] = ShortestPaths.unitWeights(graph);
		EdgeIterator l1 = m1.iterator();
		for (; l1.hasNext(); l1.advance())
			ds[mirrorEdge(l1.current()).index()] = 0.0D;

		Edge ak[] = new Edge[graph.edgeCount()];
		double d1 = ShortestPaths.bidirectionalCost(graph, source, target, true, ds, ak);
		m2.addAll(ShortestPaths.arcsFromTree(source, target, ak));
		return d1;
	}

	public double findPathForEdge(Edge k1, EdgeList m1) {
		EdgeList m2 = owner.facesOf(k1);
		clearPending();
		addEndpointEdges(k1.source(), k1.target());
		double ds[] = ShortestPaths.unitWeights(graph);
		EdgeIterator l1 = m2.iterator();
		for (; l1.hasNext(); l1.advance())
			ds[mirrorEdge(l1.current()).index()] = 0.0D;

		Edge ak[] = new Edge[graph.edgeCount()];
		double d1 = ShortestPaths.bidirectionalCost(graph, source, target, true, ds, ak);
		m1.addAll(ShortestPaths.arcsFromTree(source, target, ak));
		return d1;
	}

	// Links the faces around both end nodes to the helper source and target
	// nodes and marks the faces between each end and their common ancestor.
	private void addEndpointEdges(Node2 w1, Node2 w2) {
		EdgeIterator l1 = owner.incidentList(w1).iterator();
		while (l1.hasNext()) {
			Edge k1 = l1.current();
			Node2 w3 = nodeFor(owner.faceOf(k1));
			Edge k2 = graph.addEdge(source, w3);
			// Source-side edges get mark 0, target-side edges mark 1.
			setMark(k2, 0);
			addPending(k2);
			l1.advance();
		}
		l1 = owner.incidentList(w2).iterator();
		while (l1.hasNext()) {
			Edge k1 = l1.current();
			Node2 w3 = nodeFor(owner.faceOf(k1));
			Edge k2 = graph.addEdge(w3, target);
			setMark(k2, 1);
			addPending(k2);
			l1.advance();
		}
		RingItem l2 = embedding.itemOf(w1);
		RingItem l3 = embedding.itemOf(w2);
		RingItem l4 = RingUtil.commonAncestor(l2, l3);
		RingItem l5;
		// Walks up from each end to the common ancestor, excluding it; the first side gets mark 3,
		// the second mark 4.
		for (l5 = l2.next(); l5 != l4; l5 = l5.next())
			markIncidentEdges(((RingEdge) l5).node(), 3);
		for (l5 = l3.next(); l5 != l4; l5 = l5.next())
			markIncidentEdges(((RingEdge) l5).node(), 4);
	}

	public void markIncidentEdges(Node2 w1, int i) {
		EdgeIterator l1 = owner.facesAt(w1).iterator();
		while (l1.hasNext()) {
			Edge k1 = l1.current();
			Node2 w2 = nodeFor(owner.faceOf(k1));
			Edge k2 = owner.neighbourOf(k1);
			// The neighbour is turned so it does not leave this node before its face is looked up.
			if (k2.source() == w1)
				k2 = owner.twin(k2);
			Node2 w3 = nodeFor(owner.faceOf(k2));
			// Mark 3 adds edges one way, any other mark the reverse way, each owned by the node.
			if (i != 3) {
				k1 = graph.addEdge(w3, w2);
				setOwner(k1, w1);
				setMark(k1, 4);
				addPending(k1);
			}
			else {
				k1 = graph.addEdge(w2, w3);
				setOwner(k1, w1);
				setMark(k1, 3);
				addPending(k1);
			}
			l1.advance();
		}
	}

	private void clearPending() {
		for (EdgeIterator l1 = pathEdges.iterator(); l1.hasNext(); l1.advance())
			if (graph.containsEdge(l1.current()))
				graph.removeEdge(l1.current());

		pathEdges.clear();
	}

	private void addPending(Edge k1) {
		pathEdges.add(k1);
	}

	public void embedComponents(LayoutNode t1, LayoutNode at[]) {
		Node2 w1 = nodeFor(t1);
		for (EdgeIterator l1 = t1.edges(); l1.hasNext(); l1.advance()) {
			Edge k1 = l1.current();
			Edge k2 = owner.twin(k1);
			Edge k3 = mirrorEdge(k1);
			Edge k4 = mirrorEdge(k2);
			// Mirror edges of the replaced face are removed before its node, then each new face
			// gets a fresh node.
			if (graph.containsEdge(k3))
				graph.removeEdge(k3);
			if (graph.containsEdge(k4))
				graph.removeEdge(k4);
		}
		graph.removeNode(w1);
		for (int i = 0; i < at.length; i++)
			attachFace(at[i], graph.newNode());

		boolean flag[] = new boolean[edges.count()];
		for (int i = 0; i < at.length; i++) {
			LayoutNode t2 = at[i];
			w1 = nodeFor(t2);
			EdgeIterator l2 = t2.edges();
			while (l2.hasNext()) {
				Edge k1 = l2.current();
				Edge k2 = owner.twin(k1);
				Node2 w2 = nodeFor(owner.faceOf(k2));
				// The flags ensure each edge and its twin get mirror edges only once.
				if (!flag[k1.index()]) {
					setMirrorEdge(k1, graph.addEdge(w1, w2));
					flag[k1.index()] = true;
					setMirrorEdge(k2, graph.addEdge(w2, w1));
					flag[k2.index()] = true;
				}
				l2.advance();
			}
		}
	}

	public void setMark(Edge k1, int i) {
		getData(k1).mark = i;
	}

	public int getMark(Edge k1) {
		// Edges with a partner always report mark 2, whatever mark is stored.
		if (findPartner(k1) != null) {
			return 2;
		}
		else {
			return getData(k1).mark;
		}
	}

	public void setOwner(Edge k1, Node2 w1) {
		getData(k1).target = w1;
	}

	public Node2 getOwner(Edge k1) {
		return getData(k1).target;
	}

	public Edge getPartner(Edge k1) {
		return findPartner(k1);
	}

	/**
	 * Data is created lazily, so reading an unset edge gives mark 0 and no owner.
	 */
	protected EdgeData getData(Edge k1) {
		EdgeData edgedata = (EdgeData) marks.get(k1);
		if (edgedata == null) {
			edgedata = newData();
			marks.set(k1, edgedata);
		}
		return edgedata;
	}

	protected EdgeData newData() {
		return new EdgeData(null);
	}
}
