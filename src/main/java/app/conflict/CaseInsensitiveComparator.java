/*
 * Orders element filter names alphabetically while ignoring case. FilterComboModel.setItems sorts
 * with it, and compare casts both arguments to String.
 */
package app.conflict;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {

	final FilterComboModel owner;
	
	CaseInsensitiveComparator(FilterComboModel owner) {
		this.owner = owner;
	}

	public int compareNames(String s1, String s2) {
		return s1.compareToIgnoreCase(s2);
	}

	public int compare(Object o1, Object o2) {
		return compareNames((String) o1, (String) o2);
	}
	
}
