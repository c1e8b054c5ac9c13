/*
 * Orders objects by comparing their toString text, case-sensitively; a null on either side counts
 * as equal.
 */
package app.revision;

import java.util.Comparator;

class ToStringComparator implements Comparator
{

	final FileRevisionProvider owner;

	ToStringComparator(FileRevisionProvider owner)
	{
		super();
		this.owner = owner;
	}

	public int compare(Object obj1,Object obj2)
	{
		int val = 0;
		if (obj1 != null && obj2 != null)
		{
			String path1 = obj1.toString();
			String path2 = obj2.toString();
			int tmp = path1.compareTo(path2);
			val = tmp;
		}
		return val;
	}
}
