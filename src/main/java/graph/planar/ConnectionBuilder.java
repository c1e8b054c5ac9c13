package graph.planar;

import graph.analysis.GraphPartitions;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.tree9.NodeVisitor;
import app.tree9.SpanningTree;
import app.tree9.TreeNode2;
import app.tree9.TreeTraversal;

/**
 * Constructs connections over the partitions of a graph.
 */
public class ConnectionBuilder {
	private static final int MODE_PRIMARY = 0;
	private static final int MODE_SECONDARY = 1;

	/**
	 * The graph and partition input and structures.
	 */
	private Graph graph;
	private SpanningTree partition;
	private RepresentativeMap splitter;

	/**
	 * The connection mode.
	 */
	private int mode;

	/**
	 * The list of connecting edges.
	 */
	private EdgeList result;

	/**
	 * Constructs a connection over the edges in the given graph and partition
	 * containers.
	 */
	public ConnectionBuilder(Graph inputGraph, SpanningTree inputPartition) {
		graph = inputGraph;
		partition = inputPartition;

		// Prepare data structures
		splitter = new RepresentativeMap(graph, partition);
		result = new EdgeList();
	}

	/**
	 * Frees the unnecessary data.
	 */
	public void finish() {
		// This gives back the node data map and the edge map, and each static entry point calls it
		// once after its run.
		splitter.restoreIndexes();
	}

	/**
	 * Accesses the computed connecting edges.
	 */
	public EdgeList getResult() {
		return result;
	}

	/**
	 * Computes the connecting edges of a graph and its partition in primary
	 * mode.
	 */
	public static EdgeList buildPrimary(Graph graph, SpanningTree partition) {
		ConnectionBuilder connection = new ConnectionBuilder(graph, partition);
		connection.runPrimary();
		connection.finish();

		return connection.getResult();
	}

	/**
	 * Computes the connecting edges of a graph and its partition in secondary
	 * mode.
	 */
	public static EdgeList buildSecondary(Graph graph, SpanningTree partition) {
		ConnectionBuilder connection = new ConnectionBuilder(graph, partition);
		connection.runSecondary();
		connection.finish();

		return connection.getResult();
	}

	/**
	 * Tests whether every partition of the graph is connected.
	 */
	public static boolean checkConnected(Graph graph, SpanningTree partition) {
		ConnectionBuilder connection = new ConnectionBuilder(graph, partition);
		boolean connected = connection.applyMatcher();
		connection.finish();

		return connected;
	}

	/**
	 * Runs in secondary mode.
	 */
	private void runSecondary() {
		mode = MODE_SECONDARY;

		run();
	}

	/**
	 * Runs in primary mode.
	 */
	private void runPrimary() {
		mode = MODE_PRIMARY;

		run();
	}

	/**
	 * Common run method.
	 */
	private void run() {
		result.clear();

		// Merging must come first, because rebuildEdgeRepresentatives throws for any edge whose
		// ends have different tree parents.
		splitter.mergeRepresentatives();

		splitter.rebuildEdgeRepresentatives();

		// restoreEdges afterwards unhides the hidden original edges and removes the merged ones.
		applyLinker();

		// Replace all original edges
		splitter.restoreEdges();
	}

	/**
	 * Collects the connecting edges of each partition.
	 */
	private void applyLinker() {
		// The first pass runs before the per-node traversal and the second pass after it, in both
		// applyLinker and applyMatcher.
		splitter.runFirstPass();

		// Proceed to locate the connecting edge sets for each partition
		TreeTraversal.traverseBreadthFirst(new ConnectionLinker(), splitter);

		splitter.runSecondPass();
	}

	/**
	 * Test for connectivity throughout all graph partitions.
	 */
	private boolean applyMatcher() {
		splitter.mergeRepresentatives();

		splitter.rebuildEdgeRepresentatives();

		splitter.runFirstPass();

		// Check each partition
		ConnectionChecker checker = new ConnectionChecker();
		TreeTraversal.traverseBreadthFirst(checker, splitter);

		splitter.runSecondPass();
		splitter.restoreEdges();

		return checker.consistent;
	}

	private class ConnectionLinker implements NodeVisitor {
		/**
		 * The currently processed tree node.
		 */
		EdgeSet edgeSet;

		/**
		 * A set of edges.
		 */
		EdgeList pathEdges;

		/************************************************************/

		public void visit(TreeNode2 node) {
			// For each inner tree node, the set's edges are shown and its child vertices hidden.
			// The links found on that view are added to both the result and the set, and then the
			// view is reversed.
			edgeSet = (EdgeSet) node;

			// Leaves are skipped
			if (edgeSet.isLeaf())
				return;

			edgeSet.addReversedToGraph(graph);

			// Any other mode throws, and mode is set only by runPrimary and runSecondary.
			if (mode == MODE_PRIMARY)
				pathEdges = GraphPartitions.getComponentLinks(graph);
			else if (mode == MODE_SECONDARY)
				pathEdges = GraphPartitions.findCycleChain(graph);
			else
				throw new RuntimeException("Bad connection mode!");

			// Collect and accumulate the result for this edge set
			EdgeIterator edgeIter = pathEdges.edges();

			while (edgeIter.ok()) {
				result.add(edgeIter.edge());
				edgeSet.addEdge(edgeIter.edge());
				edgeIter.next();
			}

			edgeSet.addToGraph(graph);
		}
	}

	private class ConnectionChecker implements NodeVisitor {
		/**
		 * The currently processed tree node.
		 */
		EdgeSet edgeSet;

		/**
		 * Flags indicates the status of all visited EdgeSets.
		 */
		boolean consistent;

		private ConnectionChecker() {
			// This starts true and only ever turns false, so one disconnected set makes the result
			// false while the traversal still visits the rest.
			consistent = true;
		}

		/************************************************************/

		public void visit(TreeNode2 node) {
			edgeSet = (EdgeSet) node;

			// Leaves are skipped
			if (edgeSet.isLeaf())
				return;

			edgeSet.addReversedToGraph(graph);

			// Accumulate result for this edge set
			if (!GraphPartitions.isConnected(graph))
				consistent = false;

			edgeSet.addToGraph(graph);
		}
	}
}
