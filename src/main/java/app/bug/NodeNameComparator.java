/*
 * Orders FileNodes by name ignoring case, placing null or empty names before any non-empty name;
 * FileNode uses it in getSortedChildren.
 */
package app.bug;

import java.util.Comparator;

class NodeNameComparator implements Comparator
{
	final FileNode owner;

	NodeNameComparator(final FileNode owner)
	{
		super();
		this.owner = owner;
	}

	public int compareByName(FileNode left, FileNode right)
	{
		int result = 0;
		String left_name = left.getName();
		String right_name = right.getName();
		// For example "" against "a" gives -1, "a" against null gives 1, and "B" against "a" gives
		// a positive result since case is ignored.
		if (left_name == null || left_name.length() == 0)
		{
			if (right_name == null || right_name.length() <= 0)
			{
				// both names empty: equal
			}
			else
			{
				result = (-1);
			}
		}
		else
		{
			if (right_name == null || right_name.length() == 0)
			{
				result = 1;
			}
			else
			{
				result = left_name.compareToIgnoreCase(right_name);
			}
		}
		return result;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareByName((FileNode) object1, (FileNode) object2);
	}
}
