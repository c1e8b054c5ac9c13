/*
 * Collects readable Java files and folders for a reverse, keeping only the outermost entry when
 * paths nest. Adding a folder removes entries that lie inside it, and any entry under an added
 * folder is refused. getPaths expands the folders recursively into absolute Java file paths and
 * caches the result until the next accepted entry.
 */
package app.codesync7;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SourceFileList
{
	public static final String JAVA_EXTENSION = ".java";

	private ArrayList entries = new ArrayList();
	private String[] cachedPaths;

	public SourceFileList()
	{
	}

	public void addEntry(File entry)
	{
		if (entry == null || !entry.canRead())
		{
			return;
		}
		// An entry lying inside an existing folder entry is ignored.
		if (!containsEntry(entry))
		{
			boolean ok = false;
			if (entry.isDirectory())
			{
				ok = true;
				// removes entries inside the new directory
				File each;
				// Iterates over a copy so that removing from the list inside the loop is allowed.
				Object[] children = entries.toArray();
				int lenChildren = children.length;
				for (int i = 0; i < lenChildren; i++)
				{
					each = (File)children[i];
					if (isParentDir(entry, each))
					{
						entries.remove(each);
					}
				}
			}
			else
			{
				// must end with java extension
				if (entry.getName().endsWith(JAVA_EXTENSION))
				{
					ok = true;
				}
			}
			if (ok)
			{
				entries.add(entry);
				// Invalidates the cached paths so getPaths rebuilds them.
				cachedPaths = null;
			}
		}
	}

	public boolean containsEntry(File entry)
	{
		boolean found = false;
		File each;
		for (Iterator it = entries.iterator(); it.hasNext() && !found; )
		{
			each = (File)it.next();
			found = isParentDir(each, entry);
		}
		return found;
	}

	/**
	 * True only for a strict ancestor: the file's parents are walked up to the root, so a path
	 * never counts as its own parent.
	 */
	public static boolean isParentDir(File dir, File file)
	{
		// A regular file cannot contain anything.
		if (dir.isFile())
		{
			return false;
		}
		boolean found = false;
		File parent;
		for (parent = file.getParentFile(); parent != null && !found;
			parent = parent.getParentFile())
		{
			if (dir.equals(parent))
			{
				found = true;
			}
		}
		return found;
	}

	public String[] getPaths()
	{
		if (cachedPaths == null)
		{
			ArrayList paths = new ArrayList();
			for (Iterator it = entries.iterator(); it.hasNext(); )
			{
				File each = (File)it.next();
				if (each.isDirectory())
				{
					collectJavaFiles(each, paths);
				}
				else
				{
					paths.add(each.getAbsolutePath());
				}
			}
			cachedPaths = (String[])paths.toArray(new String[paths.size()]);
		}
		return cachedPaths;
	}

	private void collectJavaFiles(File path, ArrayList paths)
	{
		// listFiles returns null for unreadable folders, which are then treated as empty.
		File[] children = path.listFiles();
		int lenChildren = children != null ? children.length : 0;
		File each;
		for (int i = 0; i < lenChildren; i++)
		{
			each = children[i];
			// Unreadable or non-Java files are skipped; folders are searched to any depth.
			if (each.canRead() && each.isFile() && each.getName().endsWith(JAVA_EXTENSION))
			{
				paths.add(each.getAbsolutePath());
			}
			else if (each.isDirectory())
			{
				collectJavaFiles(each, paths);
			}
		}
	}
}
