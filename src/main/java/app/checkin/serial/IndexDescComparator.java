/*
 * Orders RevisionEntry objects by descending index: e2 minus e1, so indexes 2 and 5 give 3 and the
 * entry at 5 sorts first. When neither argument is a RevisionEntry, the result is 0.
 */
package app.checkin.serial;

import java.util.Comparator;

final class IndexDescComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		if( (o1 instanceof RevisionEntry) || (o2 instanceof RevisionEntry) ) {
			RevisionEntry e1 = (RevisionEntry)o1;
			RevisionEntry e2 = (RevisionEntry)o2;
			return e2.getIndex() - e1.getIndex();
		}
		return 0;
	}
	
}
