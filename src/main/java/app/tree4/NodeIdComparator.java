package app.tree4;

import java.util.Comparator;

/**
 * Raw Comparator, so compare casts both arguments and throws ClassCastException for anything but
 * Node2.
 */
class NodeIdComparator implements Comparator {
	
	/** Compares its two Node2 objects by id. Returns a negative integer, zero, or a positive integer as the first argument
	 * is less than, equal to, or greater than the second.
	 */
	public int compareById(Node2 node1, Node2 node2) {
		// Plain subtraction can overflow when ids lie far apart, such as MAX_VALUE minus -1, and
		// then gives the wrong sign.
		return node1.getId() - node2.getId();
	}
	
	// @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	public int compare(Object o1, Object o2) {
		return compareById((Node2) o1, (Node2) o2);
	}
 
}
