package graph.planar;

import graph.analysis.SpanningTrees;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.tree9.NodeVisitor;
import app.tree9.SpanningTree;
import app.tree9.TreeNode2;
import app.tree9.TreeTraversal;

/**
 * Splits the edges of a graph into the spanning tree edges collected
 * through a RepresentativeMap and the remaining edges.
 *
 */
public class DualGraphBuilder {

	private Graph graph;
	private SpanningTree context;
	private RepresentativeMap dualizer;
	private EdgeList faces;
	private EdgeList remaining;

	public DualGraphBuilder(Graph graph, SpanningTree context) {
		this.graph = graph;
		this.context = context;
		this.dualizer = new RepresentativeMap(this.graph, this.context);

		this.faces = new EdgeList();
		this.remaining = new EdgeList();
	}

	/**
	 * build calls this only after compute. It does nothing but ask the map to restore its indexes.
	 */
	public void runStages() {
		dualizer.restoreIndexes();
	}

	public EdgeList getRemaining() {
		return remaining;
	}

	public EdgeList getFaces() {
		return faces;
	}

	public static EdgeList build(Graph graph, SpanningTree context) {
		DualGraphBuilder builder = new DualGraphBuilder(graph, context);
		builder.compute();
		builder.runStages();
		return builder.getRemaining();
	}

	public void compute() {
		// Both lists are cleared first, so compute can run again on the same builder without
		// keeping old results.
		faces.clear();
		remaining.clear();
		remaining.addEdges(graph.edges());

		dualizer.mergeRepresentatives();
		dualizer.rebuildEdgeRepresentatives();

		// Order matters: the first pass runs, then a breadth-first pass collects the face edges,
		// then the second pass runs.
		traverseEdges();

		// Each collected face edge that has a representative is replaced by that representative.
		// Edges without one stay in the list.
		EdgeIterator it = faces.iterator();
		it.reset();
		while (it.hasNext()) {
			Edge edge = it.current();

			Edge rep = dualizer.getRepresentative(edge);
			if (rep != null) {
				faces.addLast(rep);
				faces.remove(edge);
			}

			it.skip();
		}

		// remaining ends up as every graph edge that is not in faces.
		remaining.removeAll(faces);
		dualizer.restoreEdges();
	}

	private void traverseEdges() {
		dualizer.runFirstPass();
		TreeTraversal.traverseBreadthFirst(new SubgraphVisitor(), dualizer);
		dualizer.runSecondPass();
	}

	/**
	 * A NodeVisitor which uses a spanning tree to extract the edges that
	 * belong on faces.
	 */
	class SubgraphVisitor implements NodeVisitor
	{
		/** The current EdgeSet being processed. */
		EdgeSet target;

		/** The spanning tree edges for the node currently being processed. */
		EdgeList faceSet;

		private SubgraphVisitor()
		{
		}

		/**
		 * Process the EdgeSet belonging to a given node.
		 *
		 * @param node the TreeNode2 containing the EdgeSet to be processed.
		 */
		public void visit( TreeNode2 node ) {

			target = (EdgeSet) node;

			// Leaves have no edges to consider.
			if ( target.isLeaf() ) return;

			// The reversed edges are present while the spanning tree is taken. The forward edges
			// are added back only afterwards.
			target.addReversedToGraph( graph );
			faceSet = SpanningTrees.spanningTreeEdges( graph );
			faces.addEdges( faceSet.iterator() );
			target.addToGraph( graph );
		}

	} // End of SubgraphVisitor class.

}
