package app.ordering;

import app.diagram.DiagramElement;

/**
 * ElementXYComparator is a Comparator that compares DiagramElements.
 *  
 */
final class ElementXYComparator implements java.util.Comparator {


	/**
	 * Compares two objects. Returns a negative, positive or zero value based on
	 * whether o1 is less-than, greater-than, or equal to o2 respectively. If
	 * elements have the same x, then y is used to sort.
	 */
	public int compare(Object o1, Object o2) {
		// Non-element arguments compare as equal, so they do not disturb the order of elements in
		// a stable sort.
		if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
			final DiagramElement e1 = (DiagramElement) o1;
			final DiagramElement e2 = (DiagramElement) o2;
			// X decides first; e.g. (x=5, y=20) sorts before (x=50, y=10).
			int dx = e1.getX()- e2.getX();
			if (dx == 0) {
				dx = e1.getY() - e2.getY();
			}
			return dx;
		} else {
			return 0;
		}
	}

}
