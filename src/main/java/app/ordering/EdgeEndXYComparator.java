package app.ordering;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * EdgeEndXYComparator is a Comparator that compares Connectors by end point.
 *  
 */
final class EdgeEndXYComparator implements  
java.util.Comparator {


	/**
	 * Compares two objects. Returns a negative, positive or zero value based on
	 * whether o1 is less-than, greater-than, or equal to o2 respectively. If
	 * elements have the same x, then y is used to sort.
	 */
	public int compare(Object o1, Object o2) {
		// Compares the last points, x then y; each connector needs at least one point, since index
		// pointCount()-1 is used.
		if (o1 instanceof Connector&& o2 instanceof Connector) {
			final Connector c1 = (Connector) o1;
			final Connector c2 = (Connector) o2;
			return Comparators.pointXY.compare(c1.getPoint(c1.pointCount()
					- 1), c2.getPoint(c2.pointCount() - 1));
		} else if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
			// Pairs that are not both connectors fall back to the element's corner position, x
			// then y.
			return Comparators.elementXY.compare(o1, o2);
		} else {
			return 0;
		}
	}

}
