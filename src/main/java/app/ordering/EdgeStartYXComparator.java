package app.ordering;

import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * EdgeStartYXComparator is a Comparator that compares Connectors by start point.
 *  
 */
final class EdgeStartYXComparator implements 
java.util.Comparator {

/**
 * Compares two objects. Returns a negative, positive or zero value based on
 * whether o1 is less-than, greater-than, or equal to o2 respectively. 
 */
public int compare(Object o1, Object o2) {
	// Connectors compare by their first point, y then x; point 0 must exist on both.
	if (o1 instanceof Connector && o2 instanceof Connector) {
		final Connector c1 = (Connector) o1;
		final Connector c2 = (Connector) o2;
		return Comparators.pointYX.compare(c1.getPoint(0),c2.getPoint(0));
	} else	if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
		// A connector against a plain element falls through here too, comparing both by top-left
		// corner.
		return Comparators.elementYX.compare(o1,o2);
	} else {
		return 0;
	}
}

}
