/*
 * Orders TextRange objects by ascending start offset, returning the difference of the two starts.
 */
package app.report.section;

import java.util.Comparator;

class RangeComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		TextRange textRange = (TextRange) o1;
		TextRange textRange1 = (TextRange) o2;

		return textRange.getStart() - textRange1.getStart();
	}
}
