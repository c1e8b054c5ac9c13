package graph.planar;

import app.graph.Edge;
import app.graph.EdgeList;

import java.util.Comparator;

/**
 * The sorting criteria for edges in the cycle structure.
 */
class CycleComparator implements Comparator {
	/**
	 * The current order of edges.
	 */
	private EdgeList order;

	/**
	 * The indexing data.
	 */
	private final SubdivisionData owner;


	/**
	 * Creates this comparator in the context of the subdivision data.
	 */
	public CycleComparator(SubdivisionData dataContainer, EdgeList orderedEdges) {
		owner = dataContainer;
		order = orderedEdges;
	}

	/**
	 * Compares two edges by their position in the given order.
	 */
	public int compare(Object object1, Object object2) {
		Edge edge1 = (Edge) object1;
		Edge edge2 = (Edge) object2;

		// The result is negative when edge1 comes earlier in the order. Positions 2 and 5 give -3,
		// so sorting reproduces the list order.
		return order.positionOf(edge1) - order.positionOf(edge2);
	}

}
