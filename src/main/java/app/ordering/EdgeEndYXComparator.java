package app.ordering;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * EdgeEndYXComparator is a Comparator that compares Connectors by end point.
 *  
 */
final class EdgeEndYXComparator implements 
java.util.Comparator {

/**
 * Compares two objects. Returns a negative, positive or zero value based on
 * whether o1 is less-than, greater-than, or equal to o2 respectively. If
 * elements have the same y, then x is used to sort.
 */
public int compare(Object o1, Object o2) {
	// Compares the last points, y then x; a connector with no points would give index -1 and fail.
	if (o1 instanceof Connector && o2 instanceof Connector) {
		final Connector c1 = (Connector) o1;
		final Connector c2 = (Connector) o2;
		return Comparators.pointYX.compare(c1.getPoint(c1
				.pointCount() - 1), c2.getPoint(c2.pointCount() - 1));
	} else if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
		// Non-connector elements, including a connector paired with a shape, compare by top-left
		// corner, y then x.
		return Comparators.elementYX.compare(o1, o2);
	} else {
		return 0;
	}
}

}
