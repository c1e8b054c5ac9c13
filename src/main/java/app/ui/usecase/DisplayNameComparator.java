/*
 * Orders list items by display name, falling back to the nickname when the display name is null or
 * empty, and to an empty string when both are missing. The lowercased text is then compared with
 * the natural-order compare it extends.
 */
package app.ui.usecase;

import app.dialog5.NaturalOrderComparator;

class DisplayNameComparator extends NaturalOrderComparator {

	public int compareByDisplayName(UseCaseListItem o1,UseCaseListItem o2) {
		String s1=o1.useCase.getDisplayName();
		if (s1==null||s1.length()==0)
			s1=o1.getNickname();
		if (s1==null)
			s1="";
		String s2=o2.useCase.getDisplayName();
		if (s2==null||s2.length()==0)
			s2=o2.getNickname();
		if (s2==null)
			s2="";
		return super.compare(s1.toLowerCase(),s2.toLowerCase());
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareByDisplayName((UseCaseListItem)o1,(UseCaseListItem)o2);
	}

}
