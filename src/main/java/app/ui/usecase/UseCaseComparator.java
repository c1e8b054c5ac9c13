/*
 * Base list comparator: compares lowercased nicknames, with null treated as empty, using the
 * natural-order compare it extends. Subclasses override compareByText and use this order as their
 * fallback.
 */
package app.ui.usecase;

import app.dialog5.NaturalOrderComparator;

class UseCaseComparator extends NaturalOrderComparator {

	public int compareByText(UseCaseListItem o1,UseCaseListItem o2) {
		String s1=o1.getNickname();
		if (s1==null)
			s1="";
		String s2=o2.getNickname();
		if (s2==null)
			s2="";
		return super.compare(s1.toLowerCase(),s2.toLowerCase());
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareByText((UseCaseListItem)o1,(UseCaseListItem)o2);
	}

}
