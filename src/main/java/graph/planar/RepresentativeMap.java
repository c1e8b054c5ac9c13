package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.tree9.NodeDataFactory;
import app.tree9.NodeDataMap;
import app.tree9.RootProvider;
import app.tree9.SpanningTree;
import app.tree9.BasicTreeNode;
import app.tree9.TreeNode2;
import app.tree9.TreeTraversal;
import app.tree9.TreeUtils;
import app.tree9.VertexNode;

/**
 * Partition edge indexer structure.
 */
public class RepresentativeMap implements NodeDataFactory, RootProvider {
	/**
	 * The currently processed graph.
	 */
	protected Graph graph;

	/**
	 * The spanning tree structure.
	 */
	protected SpanningTree partition;

	/**
	 * The node indexer for the spanning tree.
	 */
	protected NodeDataMap factory;

	/**
	 * The representative edges introduced for indexing the partition.
	 */
	private EdgeList newEdges;

	/**
	 * Maps each representative edge to the edge it replaces.
	 */
	private EdgeMap edgeMap;

	/**
	 * Creates this indexer in the context of the graph and spanning tree.
	 */
	public RepresentativeMap(Graph inputGraph, SpanningTree inputPartition) {
		graph = inputGraph;
		partition = inputPartition;
		// The node data map gets one EdgeSet per tree node through create, and getRoot and both
		// passes walk these sets.
		factory = partition.createNodeMap();
		newEdges = new EdgeList();
		edgeMap = graph.createEdgeMap();

		// Populate the indexer
		registerListener();
	}

	/**
	 * Populates the node data map using this factory.
	 */
	public void registerListener() {
		factory.populate(this);
	}

	/**
	 * Frees the indexes used by this algorithm.
	 */
	public void restoreIndexes() {
		// Call this after the last pass, because every EdgeSet lookup goes through factory.
		partition.clearMap(factory);
		graph.disposeEdgeMap(edgeMap);
	}

	/************************************************************/

	/**
	 * Creates a new indexing item for a tree node.
	 */
	public Object create() {
		return new EdgeSet();
	}

	/**
	 * Returns the root of the spanning tree.
	 */
	public TreeNode2 getRoot() {
		return factory.getRoot();
	}

	/**
	 * Adds every edge of the graph to the edge set of the common parent of its
	 * end nodes.
	 */
	public void rebuildEdgeRepresentatives() {
		VertexNode fromNode, toNode;
		Edge edge;

		// The map is repopulated through create before any edge is added.
		registerListener();

		EdgeIterator edgeIter = graph.edges();

		while (edgeIter.ok()) {
			edge = edgeIter.edge();

			// Find the tree nodes of the two end vertices of the edge
			fromNode = partition.getNode(edgeIter.edge().source());
			toNode = partition.getNode(edgeIter.edge().target());

			// Every visible edge must join two tree nodes with the same parent.
			// mergeRepresentatives arranges this, and otherwise this method throws.
			if (fromNode.getParent() != toNode.getParent())
				throw new RuntimeException(
						"Replace edges by their representatives!");

			// Add the edge to the parent node
			((EdgeSet) factory.get((BasicTreeNode) fromNode.getParent()))
					.addEdge(edge);

			edgeIter.next();
		}
	}

	/**
	 * Applies addToGraph of the node's edge set to the attached graph.
	 */
	public void addEdgeToSet(VertexNode node) {
		((EdgeSet) factory.get(node)).addToGraph(graph);
	}

	/**
	 * Applies addReversedToGraph of the node's edge set to the attached graph.
	 */
	public void removeEdgeFromSet(VertexNode node) {
		((EdgeSet) factory.get(node)).addReversedToGraph(graph);
	}

	/**
	 * Traverses the tree with the first pass visitor.
	 */
	public void runFirstPass() {
		TreeTraversal.traverseBreadthFirst(new FirstPassVisitor(this), factory);
	}

	/**
	 * Traverses the tree with the second pass visitor.
	 */
	public void runSecondPass() {
		TreeTraversal.traverseBreadthFirst(new SecondPassVisitor(this), factory);
	}


	/**
	 * Replaces every edge whose end nodes lack a common parent by an edge
	 * between their ancestors at the same depth, hiding the original edge.
	 */
	public void mergeRepresentatives() {
		VertexNode fromNode = null, toNode = null;
		Edge edge;

		EdgeIterator edgeIter = graph.edges();

		while (edgeIter.ok()) {
			edge = edgeIter.edge();

			// Find the tree nodes of the two end vertices of the edge
			fromNode = partition.getNode(edge.source());
			toNode = partition.getNode(edge.target());

			// Merge edges which do not share a common parent node
			if (!TreeUtils.haveSameParent(fromNode, toNode)) {
				// An edge whose tree nodes have different parents is replaced by an edge between
				// the vertices of the nodes that alignToSameDepth returns. edgeMap records the
				// original, which is hidden, not removed.
				TreeNode2[] node = TreeUtils.alignToSameDepth(fromNode, toNode);

				fromNode = (VertexNode) node[0];
				toNode = (VertexNode) node[1];

				// Create new edge
				Edge newEdge = graph.createEdge(fromNode.getVertex(), toNode.getVertex());
				newEdges.add(newEdge);

				// Map this edge to the current one
				edgeMap.set(newEdge, edge);

				// Hide the original edge
				graph.hideEdge(edge);
			}

			edgeIter.next();
		}
	}

	/**
	 * Replace all original edges in the graph.
	 */
	public void restoreEdges() {
		EdgeIterator edgeIter = newEdges.edges();

		while (edgeIter.ok()) {
			// The original edge is unhidden before the merged edge is removed.
			Edge edge = edgeIter.edge();

			// Restore the original edge in the graph
			graph.unhideEdge((Edge) edgeMap.get(edge));

			// Remove the representative edge from the graph
			graph.removeEdge(edge);

			edgeIter.next();
		}
	}

	/**
	 * Accesses the new representative edges.
	 */
	public EdgeList getNewEdges() {
		return newEdges;
	}

	/**
	 * Locates the original edge for the given representative.
	 */
	public Edge getRepresentative(Edge edge) {
		// This takes a merged edge made by mergeRepresentatives and returns the original edge it
		// replaced.
		return (Edge) edgeMap.get(edge);
	}
}
