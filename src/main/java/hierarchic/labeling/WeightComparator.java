package hierarchic.labeling;

import java.util.Comparator;

import app.graph.Node2;

/**
 * Orders conflict graph nodes so that nodes of selected labels come first and
 * the remaining nodes follow by decreasing weight.
 * 
 * @see GreedyLabeling#collectLabeledItems(LabelCandidate[])
 */
class WeightComparator implements Comparator {

	LabelCandidate[] labels;

	private final GreedyLabeling labeling;

	WeightComparator(GreedyLabeling greedy, LabelCandidate[] candidates) {
		labeling = greedy;
		labels = candidates;
	}

	/**
	 * Compares two conflict graph nodes.
	 * 
	 * @param x the first node
	 * @param y the second node
	 * @return -1 if only the label of x is selected or x has the greater
	 *         weight, 1 if only the label of y is selected or y has the greater
	 *         weight, and 0 otherwise.
	 */
	public int compare(Object x, Object y) {

		Node2 a = (Node2) x;
		Node2 b = (Node2) y;

		// Uses nodeIndex of the owning GreedyLabeling to find the label of each node.
		boolean placedA = labels[labeling.nodeIndex.getInt(a)].isSelected();
		boolean placedB = labels[labeling.nodeIndex.getInt(b)].isSelected();

		// Two nodes of selected labels tie, so their weights are not compared.
		if (placedA && placedB)
			return 0;

		else if (placedA)
			return -1;

		else if (placedB)
			return 1;

		else if (GreedyLabeling.getWeights(labeling).getDouble(a) < GreedyLabeling.getWeights(labeling)
				.getDouble(b))
			return 1;

		else if (GreedyLabeling.getWeights(labeling).getDouble(b) < GreedyLabeling.getWeights(labeling)
				.getDouble(a))
			return -1;
		else
			return 0;
	}

	public boolean equals(Object o) {
		// Never equal to another comparator, not even to itself.
		return false; // Comparator is always different
	}
}
