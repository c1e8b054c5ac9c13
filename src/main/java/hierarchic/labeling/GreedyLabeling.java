package hierarchic.labeling;

import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.Bootstrap;

/**
 * A labeling algorithm that greedily computes an independent set in the
 * conflict graph. Candidates of already selected labels come first, the others
 * follow by decreasing gain. A candidate is taken if no chosen neighbour blocks
 * it and its label has no chosen candidate yet.
 */
public class GreedyLabeling extends LabelingAlgorithm {

	private MapAccessor nodeStates;

	private MapAccessor weights;

	/**
	 * These states are compared by identity, so each must be a distinct object.
	 */
	private static Object AVAILABLE = new Object();

	private static Object SELECTED = new Object();

	private static Object BLOCKED = new Object();

	private boolean[] occupied;

	/**
	 * Selects the conflict graph nodes greedily in the order given by
	 * <em>WeightComparator</em>.
	 * 
	 * @see WeightComparator
	 */
	protected ElementList collectLabeledItems(LabelCandidate[] candidates) {
		Bootstrap.log(this, "Greedy mis !");
		// Must be set before sorting, because WeightComparator reads it through getWeights.
		weights = computeGains();
		ElementList selected, availabe;
		ElementCursor crs1, crs2;
		Node2 node;

		availabe = new ElementList();

		for (crs1 = conflictGraph.nodes(); crs1.hasNext();) {
			availabe.add(crs1.getElement());
			crs1.advance();
		}

		availabe.sort(new WeightComparator(this, candidates));

		selected = new ElementList();
		// One flag per label; it keeps a second candidate of a label from being taken.
		occupied = new boolean[candidates.length];

		for (int i = 0; i < candidates.length; i++) {
			occupied[i] = false;
		}

		nodeStates = conflictGraph.createNodeMap();

		for (crs2 = availabe.newCursor(); crs2.hasNext();) {
			nodeStates.setObject(crs2.getElement(), AVAILABLE);
			crs2.advance();
		}

		for (crs2 = availabe.newCursor(); crs2.hasNext();) {
			node = crs2.getElement();

			// A node is taken only if no chosen neighbour blocked it and its label has no chosen
			// node yet.
			if (nodeStates.getObject(node) == AVAILABLE && !occupied[nodeIndex.getInt(node)]) {
				nodeStates.setObject(node, SELECTED);
				selected.add(node);
				occupied[nodeIndex.getInt(node)] = true;

				// Neighbours are never considered again once blocked, so the chosen nodes never
				// overlap.
				for (crs1 = node.adjacentNodes(); crs1.hasNext();) {
					nodeStates.setObject(crs1.getElement(), BLOCKED);
					crs1.advance();
				}
			}
			crs2.advance();
		}
		conflictGraph.disposeNodeMap(nodeStates);
		return selected;
	}

	static MapAccessor getWeights(GreedyLabeling greedy) {
		return greedy.weights;
	}
}
