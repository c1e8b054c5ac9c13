/*
 * Comparator that orders NamedItem objects by String.compareTo on their names, which is
 * case-sensitive; a non-NamedItem argument or a null name throws.
 */
package app.sync2;

import java.util.Comparator;

import teamwork.ui.NamedItem;

class NameOrderComparator implements Comparator {

	final TeamworkManager app;
	
	NameOrderComparator(TeamworkManager app) {
		this.app = app;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByName((NamedItem)o1, (NamedItem)o2);
	}

	public int compareByName(NamedItem obj1, NamedItem obj2) {
		String s1 = obj1.getName();
		String s2 = obj2.getName();
		return s1.compareTo(s2);
	}
}
