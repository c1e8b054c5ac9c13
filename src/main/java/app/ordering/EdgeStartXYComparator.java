package app.ordering;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * EdgeStartXYComparator is a Comparator that compares Connectors by start point.
 *  
 */
final class EdgeStartXYComparator implements java.util.Comparator {


	/**
	 * Compares two objects. Returns a negative, positive or zero value based on
	 * whether o1 is less-than, greater-than, or equal to o2 respectively. If
	 * elements have the same x, then y is used to sort.
	 */
	public int compare(Object o1, Object o2) {
		// Connectors compare by their first point, x then y, so both need at least one point.
		if (o1 instanceof Connector && o2 instanceof Connector) {
			final Connector c1 = (Connector) o1;
			final Connector c2 = (Connector) o2;
			return Comparators.pointXY.compare(c1.getPoint(0),
					c2.getPoint(0));
		} else if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
			// Mixed pairs of a connector and another element use corner position, so connectors
			// and shapes can share one sorted array.
			return Comparators.elementXY.compare(o1, o2);
		} else {
			return 0;
		}
	}

}
