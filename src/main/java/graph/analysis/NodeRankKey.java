package graph.analysis;

import app.graph.Node2;
import app.util.ValueGetterBase;

/**
 * NodeRankKey used for node sorting.
 */
class NodeRankKey extends ValueGetterBase {
	/**
	 * The degree is a count, so it meets NodeSorter's rule of non-negative keys.
	 */
	public int getInt(Object element) {
		return ((Node2) element).degree();
	}
}
