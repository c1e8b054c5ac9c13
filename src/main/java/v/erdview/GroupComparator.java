/*
 * Sorts rows so that those whose model type belongs to a group come before ungrouped rows, with
 * higher group indexes first; non-row objects compare equal.
 */
package v.erdview;

import java.util.Comparator;

class GroupComparator implements Comparator
{
	final RowList owner;

	GroupComparator(RowList owner)
	{
		this.owner = owner;
	}

	public int compare(Object o1, Object o2)
	{
		if (o1 instanceof VirtualComponent && o2 instanceof VirtualComponent)
		{
			int g1 = owner.groupOf((VirtualComponent) o1);
			int g2 = owner.groupOf((VirtualComponent) o2);
			if (g1 == g2)
				return 0;
			if (g1 != -1 && g2 == -1)
				return -1;
			if (g1 == -1 && g2 != -1)
				return 1;

			return g2 - g1;
		}
		return 0;
	}
}
