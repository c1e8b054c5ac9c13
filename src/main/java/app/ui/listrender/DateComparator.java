package app.ui.listrender;

import java.util.Comparator;

import app.projectdata.UseCaseNote;

// Sorts use cases by the numeric timestamp stored in their date text.
// The result is multiplied by direction, so a negative direction reverses the order.
class DateComparator implements Comparator {
	DateComparator(UseCaseBrowser owner, int direction) { this.owner=owner; this.direction=direction; }

	final UseCaseBrowser owner;
	final int direction;

	public int compareByDate(CaseListItem c1, CaseListItem c2) {
		UseCaseNote u1 = c1.useCase;
		UseCaseNote u2 = c2.useCase;
		// Date text must hold a decimal long; anything else throws NumberFormatException out of
		// the sort.
		long l1 = Long.parseLong(u1.getDateText());
		long l2 = Long.parseLong(u2.getDateText());
		if( l1 < l2 )
			return -1 * direction;
		if( l1 > l2 )
			return 1 * direction;
		// Equal timestamps give 0 whatever the direction.
		return 0 * direction;
	}

	public int compare(Object o1, Object o2) {
		CaseListItem c1 = (CaseListItem)o1;
		CaseListItem c2 = (CaseListItem)o2;
		return compareByDate(c1,c2);
	}
}
