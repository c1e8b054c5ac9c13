/*
 * Supplies EdgeFlipper's sort by reading each edge's degree from the flipper's SubdivisionData and
 * subtracting; degrees 5 and 3 give 3 - 5 = -2, placing the degree-5 edge first.
 */
package graph.planar;

import app.graph.Edge;
import java.util.Comparator;

// Orders edges by descending degree.
class OrderComparator implements Comparator {
	private final EdgeFlipper owner;

	OrderComparator(EdgeFlipper edgeflipper) {
		owner = edgeflipper;
	}

	public int compare(Object obj, Object obj1) {
		Edge k1 = (Edge) obj;
		Edge k2 = (Edge) obj1;
		return EdgeFlipper.ownerOf(owner).degree(k2) - EdgeFlipper.ownerOf(owner).degree(k1);
	}
}
