package graph.planar;

import java.util.IdentityHashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node2;
import app.layout.planar.FaceCursor;
import app.layout.planar.LayoutNode;
import app.ring.Embedding;

/**
 * The dual graph of a subdivision, over which PathFinder searches its routes: one node a face of
 * the embedding, and across each edge of the subdivision one dual edge (its mirror) from the
 * edge's face to the face of its reverse.
 */
class DualGraph {
	/** The subdivision whose faces the dual graph stands for. */
	protected final SubdivisionData owner;
	/** The dual graph. */
	protected final Graph graph = new Graph();
	/** The partition tree of the subdivision. */
	protected final Embedding embedding;
	/** The subdivided graph, whose edges the dual edges cross. */
	protected final Graph edges;

	private final Map<LayoutNode, Node2> faceNodes = new IdentityHashMap<LayoutNode, Node2>();
	private final Map<Node2, LayoutNode> nodeFaces = new IdentityHashMap<Node2, LayoutNode>();
	private final Map<Edge, Edge> mirrors = new IdentityHashMap<Edge, Edge>();
	private final Map<Edge, Edge> partners = new IdentityHashMap<Edge, Edge>();

	DualGraph(SubdivisionData owner) {
		this.owner = owner;
		this.embedding = owner.getPartition();
		this.edges = owner.getGraph();
	}

	/** Builds the dual graph from the faces of the subdivision's embedding. */
	protected void init() {
		FaceCursor faces = owner.getFaces();
		while (faces.ok()) {
			attachFace(faces.face(), graph.newNode());
			faces.next();
		}
		for (LayoutNode face : faceNodes.keySet().toArray(new LayoutNode[0])) {
			for (EdgeIterator it = face.edges(); it.hasNext(); it.next()) {
				Edge edge = it.current();
				Edge reverse = owner.twin(edge);
				if (mirrorEdge(edge) != null || reverse == null)
					continue;
				Node2 across = nodeFor(owner.faceOf(reverse));
				if (across != null)
					setMirrorEdge(edge, graph.addEdge(nodeFor(face), across));
			}
		}
	}

	/** Forgets the dual graph. */
	protected void release() {
		graph.clear();
		faceNodes.clear();
		nodeFaces.clear();
		mirrors.clear();
		partners.clear();
	}

	/** Ends the routing that used this dual graph. */
	public void finish() {
		release();
	}

	protected void attachFace(LayoutNode face, Node2 node) {
		faceNodes.put(face, node);
		nodeFaces.put(node, face);
	}

	/** The dual node of the face. */
	protected Node2 nodeFor(LayoutNode face) {
		return faceNodes.get(face);
	}

	/** The face that the dual node stands for. */
	public LayoutNode getLayoutNode(Node2 node) {
		return nodeFaces.get(node);
	}

	/** The dual edge that crosses the edge. */
	protected Edge mirrorEdge(Edge edge) {
		return mirrors.get(edge);
	}

	protected void setMirrorEdge(Edge edge, Edge dual) {
		mirrors.put(edge, dual);
		partners.put(dual, edge);
	}

	/** The edge of the subdivision that the dual edge crosses; null for any other edge. */
	protected Edge findPartner(Edge dual) {
		return partners.get(dual);
	}
}
