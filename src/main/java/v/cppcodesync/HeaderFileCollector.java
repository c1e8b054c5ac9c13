package v.cppcodesync;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Helper class to collect header files.
 * 
 */
public class HeaderFileCollector
{

	public static final String EXTENSION_H = ".h";

	public static final String EXTENSION_HPP = ".hpp";

	public static final String EXTENSION_HH = ".hh";

	private ArrayList selectedPaths;

	private String resolvedPaths[];

	public HeaderFileCollector()
	{
		selectedPaths = new ArrayList();
	}

	/**
	 * adds path to the list
	 */
	public void addPath(File path)
	{
		if (path == null || !path.canRead())
		{
			// simply ignore
		}
		else
		{

			if (isCoveredByExisting(path))
			{
				// do nothing
			}
			else
			{
				boolean added = false;
				if (path.isDirectory())
				{
					// entries inside the added directory
					// are covered by it and get removed
					added = true;
					Object others[] = selectedPaths.toArray();
					for (int k = 0, l = others.length; k < l; k++)
					{
						if (isAncestor(path, (File)others[k]))
						{
							selectedPaths.remove(others[k]);
						}
					}
				}
				else
				{
					added = path.getName().endsWith(EXTENSION_H)
							|| path.getName().endsWith(EXTENSION_HPP)
							|| path.getName().endsWith(EXTENSION_HH);
				}
				if (added)
				{
					selectedPaths.add(path);
					resolvedPaths = null;
				}
			}
		}
	}

	/**
	 * Checks if a directory already in the selection list contains the
	 * given path.
	 */
	public boolean isCoveredByExisting(File file)
	{
		boolean sibling = false;
		for (Iterator it = selectedPaths.iterator(); it.hasNext() && !sibling;)
		{
			sibling = isAncestor((File)it.next(), file);
		}
		return sibling;
	}

	/**
	 * Checks if the given ancestor is one of the parent directories of the
	 * descendant.
	 */
	public static boolean isAncestor(File ancestor, File descendant)
	{
		// the ancestor must be a directory
		if (ancestor.isFile())
		{
			return false;
		}

		boolean covered = false;
		File parent = descendant.getParentFile();
		while (parent != null && !covered)
		{
			if (ancestor.equals(parent))
			{
				covered = true;
			}
			parent = parent.getParentFile();
		}
		return covered;
	}

	/**
	 * Computed once and cached until the next successful addPath.
	 */
	public String[] getFilePaths()
	{
		if (resolvedPaths == null)
		{
			ArrayList paths = new ArrayList();
			for (Iterator it = selectedPaths.iterator(); it.hasNext();)
			{
				File file = (File)it.next();
				if (file.isDirectory())
				{
					collectHeaders(file, paths);
				}
				else
				{
					paths.add(file.getAbsolutePath());

				}
			}
			resolvedPaths = new String[paths.size()];
			resolvedPaths = (String[])paths.toArray(resolvedPaths);
		}
		return resolvedPaths;
	}

	/**
	 * Collects the files with matching extension.
	 */
	private void collectHeaders(File dir, ArrayList columns)
	{
		File file[] = dir.listFiles();
		for (int k = 0, l = file != null ? file.length : 0; k < l; k++)
		{
			File child = file[k];
			if (child.canRead() && child.isFile()
					&& (child.getName().endsWith(EXTENSION_H)
							|| child.getName().endsWith(EXTENSION_HPP) || child
							.getName().endsWith(EXTENSION_HH)))
			{
				columns.add(child.getAbsolutePath());
			}
			else
			{
				if (child.isDirectory())
				{
					collectHeaders(child, columns);
				}
			}
		}
	}

}
