package hierarchic.labeling;

import geometry.PairCallback;
import app.graph.Node2;

/**
 * Inserts an edge into the conflict graph for each pair of
 * <em>ConflictNode</em> objects it receives.
 * 
 * @see ConflictNode
 */
class EdgeConnector implements PairCallback {

	private final LabelingAlgorithm labeling;

	EdgeConnector(LabelingAlgorithm alg) {
		labeling = alg;
	}

	/**
	 * Inserts an edge between the conflict graph nodes of the pair.
	 */
	public void apply(Object x, Object y) {
		Node2 a = ((ConflictNode) x).getNode();
		Node2 b = ((ConflictNode) y).getNode();
		// One edge per reported pair; there is no check for an existing edge.
		labeling.conflictGraph.createEdge(a, b);
	}
}
