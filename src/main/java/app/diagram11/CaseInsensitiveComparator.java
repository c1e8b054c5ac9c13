/*
 * Orders strings without regard to case when the nickname names are sorted, so "apple" sorts
 * before "Banana". Both arguments must be Strings, or the cast throws ClassCastException.
 */
package app.diagram11;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator
{
	final NicknamesMenuPopup owner;

	CaseInsensitiveComparator(NicknamesMenuPopup owner)
	{
		this.owner = owner;
	}

	public int compareIgnoreCase(String p, String q)
	{
		return p.compareToIgnoreCase(q);
	}

	public int compare(Object obj, Object obj1)
	{
		return compareIgnoreCase((String) obj, (String) obj1);
	}
}
