package graph.planar;

import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;

/**
 * Builds a subgraph from the edges computed by a dual graph builder.
 */
public class SubgraphBuilder implements SubgraphAlgorithm {
	/**
	 * The edges selected by the algorithm.
	 */
	private EdgeList edges = new EdgeList();

	/**
	 * The graph structure.
	 */
	private Graph graph;

	/************************************************************/

	/**
	 * Accesses the computed edges by the algorithm.
	 */
	public EdgeList getEdges() {
		return edges;
	}

	/**
	 * The edge list is reused, so each build replaces what an earlier getEdges call returned.
	 */
	public void build(SubdivisionData data) {
		graph = data.getGraph();

		// Clear before processing
		edges.clear();

		DualGraphBuilder collector = new DualGraphBuilder(data.getGraph(), data
				.getPartition());

		// Run computational stages
		collector.compute();

		// Remaining edges are hidden before the face edges are split, and the collector's stages
		// run only after both steps.
		edges.addAll(collector.getRemaining());

		// Hide the selected edges in the graph
		EdgeIterator edgeIter = edges.edges();
		while (edgeIter.ok()) {
			graph.hideEdge(edgeIter.edge());
			edgeIter.next();
		}

		// Split the face edges
		edgeIter = collector.getFaces().edges();
		while (edgeIter.ok()) {
			data.splitEdge(edgeIter.edge());
			edgeIter.next();
		}

		collector.runStages();
	}
}
