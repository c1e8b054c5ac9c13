/*
 * Orders RevisionEntry objects by ascending index by subtracting one index from the other. When
 * neither argument is a RevisionEntry, the result is 0.
 */
package app.checkin.serial;

import java.util.Comparator;

final class IndexAscComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		if( (o1 instanceof RevisionEntry) || (o2 instanceof RevisionEntry) ) {
			RevisionEntry e1 = (RevisionEntry)o1;
			RevisionEntry e2 = (RevisionEntry)o2;
			return e1.getIndex() - e2.getIndex();
		}
		return 0;
	}
	
}
