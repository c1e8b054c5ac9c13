package app.cleanup;

import java.util.Vector;

import org.eclipse.jdt.core.IPackageFragment;

import app.up.PackageNames;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.model15.JavaProjectContext;

/**
 * This class keeps the names of packages that could be cleaned up.
 * It also has the functionality for deleting these packages.
 */
public class PackageCleaner
{
	/*
	 * The names of the packages that could be cleaned up.
	 */
	private Vector packageNames = new Vector();;


	/*
	 * This flag shows if a new package name has been added.
	 */
	private boolean changed = false;

	/**
	 * The flag is set by addPackageName and reset only through setChanged; clearing the names
	 * leaves it untouched.
	 */
	public boolean getChanged()
	{
		return changed;
	}

	public void setChanged(boolean b)
	{
		changed = b;
	}

	public void clearPackageNames()
	{
		packageNames.clear();
	}

	public void addPackageName(String packageName)
	{
		// If it is new package name -> add it to the package names vector.
		if (packageName != null && !packageNames.contains(packageName))

		{

			// The flag only ever goes from false to true here, so callers can tell that at least
			// one new name arrived since they last reset it.
			if (!changed)
			{
				changed = true;
			}
			packageNames.add(packageName);
		}
	}

	/**
	 * Deletes the packages with the kept names from the current Java project
	 * and clears the names.
	 */
	public void deleteUnusedPackages()
	{
		try
		{
			if (packageNames.size() > 0)
			{
				IPackageFragment[] packages;

				// Cycle by the package names.
				int size = packageNames.size();
				for (int i = 0; i < size; i++)
				{
					// The elements are Strings, because addPackageName is the only way in.
					String packageName = packageNames.elementAt(i).toString();

					// Try to find possible packages with name packageName.
					packages = JavaElementFinder.findPackages(((JavaProjectContext) (PackageNames.getInstance().getDelegate())).getJavaProject(), packageName);

					// Delete the package if could be found.
					if (packages != null)
					{
						if (packages.length > 0)
						{
							int length = packages.length;
							for (int j = 0; j < length; j++)
							{
								ErrorLog.log("delete no use package " + packages[j].getElementName());
								// The first argument forces the delete, and no progress monitor is
								// passed.
								packages[j].delete(true, null);
							}
						}
					}
				}
			}
			// The names are cleared only when every lookup and delete succeeded. If one throws,
			// the catch skips this line and all names stay kept.
			clearPackageNames();
		}
		catch (Exception exc)
		{
			// Exceptions are logged and not rethrown, so callers never see a failure.
			ErrorLog.log(exc);
		}
	}



}
