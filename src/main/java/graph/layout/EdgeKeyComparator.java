package graph.layout;

import app.graph.Edge;
import app.graph.Node2;
import app.graph.ValueGetter;

import java.util.Comparator;

/**
 * Orders nodes by their mapped edges; nodes without an edge come first, in
 * index order.
 */
final class EdgeKeyComparator implements Comparator {
	Comparator delegate;

	ValueGetter edgeMap;

	int[] orderIndex;

	/**
	 * Nodes without an edge come first, ordered by orderIndex of their node index. No constructor
	 * sets the fields, so they must be assigned before use.
	 */
	public int compare(Object o1, Object o2) {
		Edge n1, n2;

		n1 = (Edge) edgeMap.getObject((Node2) o1);
		n2 = (Edge) edgeMap.getObject((Node2) o2);

		if (n1 == null) {
			if (n2 == null)
				return orderIndex[((Node2) o1).index()]
						- orderIndex[((Node2) o2).index()];
			else
				return -1;
		} else {
			if (n2 == null)
				return 1;
			else
				return delegate.compare(n1, n2);
		}
	}

}
