/*
 * Reverses a wrapped comparator by swapping its arguments; ConvexHull uses it for a descending
 * presort.
 */
package hull;

import java.util.Comparator;

class ReversedComparator implements Comparator {

    public ReversedComparator(Comparator _comparator) {
	comparator = _comparator;
    }

    public int compare(Object o1, Object o2) {
	return comparator.compare(o2, o1);
    }

    Comparator comparator;
}
