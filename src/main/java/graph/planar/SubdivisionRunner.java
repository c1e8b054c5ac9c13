package graph.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.layout.planar.LayoutHost;
import graph.embedding.LayoutStage;
import app.tree9.SpanningTree;

/**
 * Runs the subdivision of a graph: builds a subgraph, partitions the edges of
 * the nodes and orders them.
 */

public class SubdivisionRunner implements LayoutStage {
	/**
	 * By default the runner uses SubgraphBuilder, records the dual during routing and skips edge
	 * flipping.
	 */
	private int algorithm = ALGORITHM_GRAPH;

	private boolean enabled = true;

	private boolean includeFaces = false;

	/**
	 * The partition.
	 */
	private SpanningTree partition;

	/**
	 * The embedder.
	 */
	private LayoutHost faceIterator;

	/**
	 * The subdivided graph.
	 */
	private Graph graph;

	/**
	 * The graph indexer.
	 */
	private SubdivisionData subdivision;

	private EdgeList subgraphEdges;

	/************************************************************/

	/**
	 * Selects the SubgraphBuilder algorithm.
	 */
	public static final int ALGORITHM_GRAPH = 0;

	/**
	 * Selects the PlanarEmbedder algorithm.
	 */
	public static final int ALGORITHM_SUBGRAPH = 1;

	/************************************************************/

	/**
	 * Creates this runner handle for subdivision.
	 */
	public SubdivisionRunner(SubdivisionData container) {
		setSubdivision(container);
	}

	public void init() {
	}

	/**
	 * Sets the subdivision data used by this runner.
	 */
	public void setSubdivision(SubdivisionData inputSubdivision) {
		subdivision = inputSubdivision;
		graph = subdivision.getGraph();
		partition = subdivision.getPartition();
	}

	/************************************************************/

	/**
	 * Sets the embedder used during subdivision of the edges.
	 */
	public void setEdgeIterator(LayoutHost inputEmbedder) {
		faceIterator = inputEmbedder;
	}

	public SubdivisionData getSubdivision() {
		return subdivision;
	}

	/**
	 * Sets the algorithm used to build a subgraph.
	 */
	public void setAlgorithm(int alg) {
		algorithm = alg;
	}

	public int getAlgorithm() {
		return algorithm;
	}

	public void setEnabled(boolean status) {
		enabled = status;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setIncludeFaces(boolean enable) {
		includeFaces = enable;
	}

	public boolean isIncludeFaces() {
		return includeFaces;
	}


	/************************************************************/

	/**
	 * Runs the subdivision process.
	 */
	public void runSubdivision() {
		// Assign the embedder
		subdivision.setEmbedding(faceIterator);

		// Copy all the edges into a separate list
		EdgeList allEdges = new EdgeList();
		// The embedding must be set before build, because SubgraphBuilder splits edges through it.
		// The copy is taken before build hides the selected edges, so EdgeFlipper still gets them.
		allEdges.append(graph.edges());

		// Create the subgraph algorithm
		SubgraphAlgorithm algorithm = createSubgraphAlgorithm();
		algorithm.build(subdivision);
		// After PlanarEmbedder, rebuildSubgraph may fall back to SubgraphBuilder and replace
		// subgraphEdges.
		subgraphEdges = algorithm.getEdges();

		// Rebuild the subgraph when the second algorithm was used
		if (this.algorithm == ALGORITHM_SUBGRAPH)
			rebuildSubgraph(subgraphEdges);

		EdgeSplitter.collectFaces(subdivision);

		// Nodes are partitioned after reordering and before routing, and sortAllNodes at the end
		// orders them from these lists.
		EdgeOrderer.reorder(subdivision);

		// Determine the partition edges of nodes
		subdivision.partitionAllNodes();

		// Route the edges of the subgraph
		EdgeRouter router = new EdgeRouter(subdivision);
		router.setRecordDual(enabled);
		router.routeEdges(subgraphEdges);
		router.flush();

		if (includeFaces)
			new EdgeFlipper(subdivision).processEdges(allEdges);

		// Order edges of each node
		subdivision.sortAllNodes();
	}

	/**
	 * Creates a subgraph algorithm based upon the current algorithm.
	 */
	private SubgraphAlgorithm createSubgraphAlgorithm() {
		switch (algorithm) {
		case ALGORITHM_GRAPH:
			return new SubgraphBuilder();

		case ALGORITHM_SUBGRAPH:
			return new PlanarEmbedder();

		default:
			throw new RuntimeException("Bad subgraph algorithm!");
		}
	}

	/**
	 * Rebuilds the subgraph with the first algorithm unless all partitions are
	 * connected.
	 */
	private void rebuildSubgraph(EdgeList subgraphEdges) {
		subdivision.partitionAllNodes();

		// When all partitions are connected, PlanarEmbedder's edges are kept. The nodes are sorted
		// here and sorted again at the end of runSubdivision.
		if (ConnectionBuilder.checkConnected(graph, partition)) {
			subdivision.sortAllNodes();
			return;
		}

		// Remove the mapped edges from the graph
		Edge[] edges = graph.getEdgeArray();

		// The loop walks a fixed array, so removing edges from the graph while looping does not
		// skip any.
		for (int index = 0; index < edges.length; index++) {
			Edge edge = edges[index];
			if (subdivision.isMapped(edge))
				graph.removeEdge(edge);
		}

		// Restore the computed subgraph edges
		EdgeIterator edgeIter = this.subgraphEdges.edges();

		while (edgeIter.ok()) {
			graph.unhideEdge(edgeIter.edge());
			edgeIter.next();
		}

		this.subgraphEdges = null;
		// The fallback changes the runner's setting, so later runs also use SubgraphBuilder.
		setAlgorithm(SubdivisionRunner.ALGORITHM_GRAPH);

		// Create the subgraph algorithm
		SubgraphAlgorithm algorithm = createSubgraphAlgorithm();
		algorithm.build(subdivision);
		this.subgraphEdges = algorithm.getEdges();
	}
}
