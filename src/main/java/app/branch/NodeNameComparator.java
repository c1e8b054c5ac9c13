/*
 * Orders StructureEntry objects by name with case-sensitive String.compareTo, so "Zeta" sorts
 * before "alpha". A null name goes after a non-null one, and any object that is not an entry goes
 * before every entry.
 */
package app.branch;

import java.util.Comparator;

class NodeNameComparator implements Comparator
{
	public int compare (Object o1, Object o2)
	{
		if (o1 instanceof StructureEntry && o2 instanceof StructureEntry)
		{
			String s1 = o1.toString ();
			String s2 = o2.toString ();
			if (s2 == null)
				return -1;
			if (s1 == null)
				return 1;
			return s1.compareTo (s2);
		}
		else if (o2 instanceof StructureEntry)
			return -1;
		else if (o1 instanceof StructureEntry)
			return 1;
		return 0;
	}
}
