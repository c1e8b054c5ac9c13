/*
 * Orders items by the difference of PriorityLevel.rankPosition of their note counts. Equal ranks
 * fall back to the nickname order of UseCaseComparator.
 */
package app.ui.usecase;

import app.awt.PriorityLevel;

class OrderComparator extends UseCaseComparator {

	@Override
	public int compareByText(UseCaseListItem o1,UseCaseListItem o2) {
		int i=
				PriorityLevel.rankPosition(o1.getNoteCount())
						- PriorityLevel.rankPosition(o2.getNoteCount());
		if (i!=0)
			return i;
		return super.compareByText(o1,o2);
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareByText((UseCaseListItem)o1,(UseCaseListItem)o2);
	}

}
