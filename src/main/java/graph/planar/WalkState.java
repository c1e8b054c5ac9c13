package graph.planar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node2;
import app.ring.Embedding;
import app.ring.RingEdge;
import app.ring.RingItem;

/**
 * The state of FaceWalker's walk over the partition tree: while an item is entered, the graph
 * holds only the nodes that lie under it, so that the node orderer orders just those; leaving the
 * item puts the other nodes and their edges back.
 */
class WalkState {
	private final Graph graph;
	private final Embedding faces;
	private List<Node2> nodes;
	private final List<Node2> hiddenNodes = new ArrayList<Node2>();
	private final List<Edge> hiddenEdges = new ArrayList<Edge>();

	WalkState(Graph graph, Embedding faces) {
		this.graph = graph;
		this.faces = faces;
	}

	/** Takes the nodes of the graph as they stand before the walk. */
	void prepare() {
		nodes = new ArrayList<Node2>();
		for (Node2 node : graph.getNodeArray())
			nodes.add(node);
	}

	void start() {
		hiddenNodes.clear();
		hiddenEdges.clear();
	}

	/** The walk begins at the root: the whole graph is shown. */
	void beginFace() {
		restore();
	}

	/** Leaves in the graph only the nodes whose items lie under the item. */
	void enter(RingEdge item) {
		Set<Edge> edges = new LinkedHashSet<Edge>();
		for (Node2 node : nodes) {
			if (lies(faces.itemOf(node), item) || !graph.contains(node))
				continue;
			hiddenNodes.add(node);
			for (EdgeIterator it = node.edges(); it.hasNext(); it.next())
				edges.add(it.current());
		}
		for (Edge edge : edges) {
			graph.removeEdge(edge);
			hiddenEdges.add(edge);
		}
		for (Node2 node : hiddenNodes)
			graph.removeNode(node);
	}

	void leave(RingEdge item) {
		restore();
	}

	void finish() {
		restore();
	}

	void release() {
		restore();
		nodes = null;
	}

	void close() {
		hiddenNodes.clear();
		hiddenEdges.clear();
	}

	private static boolean lies(RingItem item, RingItem above) {
		for (; item != null; item = item.next())
			if (item == above)
				return true;
		return false;
	}

	private void restore() {
		for (Node2 node : hiddenNodes)
			graph.reInsertNode(node);
		for (Edge edge : hiddenEdges)
			graph.reInsertEdge(edge);
		hiddenNodes.clear();
		hiddenEdges.clear();
	}
}
