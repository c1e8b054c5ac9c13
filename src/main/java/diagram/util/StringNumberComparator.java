/*
 * Wraps TimeLineLayout.compareNumeric as a Comparator so TimeLineLayout can sort its collected
 * time units.
 */
package diagram.util;

import java.util.Comparator;

class StringNumberComparator implements Comparator {
	final TimeLineLayout timeLine;
	
	StringNumberComparator(TimeLineLayout timeLine) {
		this.timeLine = timeLine;
	}
	
	public int compare(Object lhs, Object rhs) {
		// Arguments that are not Strings make these casts throw ClassCastException.
		return timeLine.compareNumeric((String) lhs, (String)rhs);
	}
}
