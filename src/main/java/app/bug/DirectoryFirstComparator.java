/*
 * Orders FileNodes with directories before files and then by name ignoring case, for use as a raw
 * Comparator.
 */
package app.bug;

import java.util.Comparator;

import app.util.Logger;

public class DirectoryFirstComparator implements Comparator
{
	public int compareFiles(FileNode left, FileNode right)
	{
		try
		{
			if (left.isDirectory() != right.isDirectory())
			{
				// For example directory "b" against file "a" gives -1, so the directory comes
				// first despite its name.
				return left.isDirectory() ? -1 : 1;
			}
			return left.getName().compareToIgnoreCase(right.getName());
		}
		catch (Exception x)
		{
			// Any exception, such as one from a null name, is logged and the pair is treated as
			// equal.
			Logger.logException(x);
		}
		return 0;
	}

	public int compare(Object object1, Object object2)
	{
		return this.compareFiles((FileNode) object1, (FileNode) object2);
	}
}
