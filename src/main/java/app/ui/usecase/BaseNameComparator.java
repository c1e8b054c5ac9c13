/*
 * Orders use case list items by user id, lowercased and compared with
 * NaturalOrderComparator.compareString. Items with a null or empty user id sort after those that
 * have one. Two such items fall back to the nickname order of UseCaseComparator.
 */
package app.ui.usecase;

import app.dialog5.NaturalOrderComparator;

class BaseNameComparator extends UseCaseComparator {

	@Override
	public int compareByText(UseCaseListItem o1,UseCaseListItem o2) {
		String s1=o1.getUserId();
		String s2=o2.getUserId();
		if (s1==null||s1.length()==0) {
			if (s2==null||s2.length()==0)
				return super.compareByText(o1,o2);
			else
				return 1;
		}
		if (s2==null||s2.length()==0) {
			return -1;
		}
		return NaturalOrderComparator.compareString(s1.toLowerCase(),
				s2.toLowerCase());
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareByText((UseCaseListItem)o1,(UseCaseListItem)o2);
	}

}
