package app.ordering;

import app.diagram.DiagramElement;

/**
 * ElementYXComparator is a Comparator that compares DiagramElements.
 *  
 */
final class ElementYXComparator implements java.util.Comparator {


	/**
	 * Compares two objects. Returns a negative, positive or zero value based on
	 * whether o1 is less-than, greater-than, or equal to o2 respectively. If
	 * elements have the same y, then x is used to sort.
	 */
	public int compare(Object o1, Object o2) {
		// Anything that is not a DiagramElement compares as equal to everything, which makes the
		// order non-transitive in mixed arrays.
		if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
			final DiagramElement e1 = (DiagramElement) o1;
			final DiagramElement e2 = (DiagramElement) o2;
			// Y decides first; e.g. (x=50, y=10) sorts before (x=5, y=20). The name dx holds the y
			// difference here.
			int dx = e1.getY() - e2.getY();
			if (dx == 0) {
				dx = e1.getX() - e2.getX();
			}
			return dx;
		} else {
			return 0;
		}
	}

}
