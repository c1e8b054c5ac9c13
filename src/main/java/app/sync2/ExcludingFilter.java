/*
 * FilenameFilter that rejects names already in excludedNames and names that FileOperations treats
 * as ignored.
 */
package app.sync2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;

import app.util.PlatformInfo;

class ExcludingFilter implements FilenameFilter
{
	final Collection excludedNames;
	final FileOperations owner;
	
	ExcludingFilter(FileOperations owner, Collection excluded)
	{
		this.owner = owner;
		this.excludedNames = excluded;
	}

	/**
	 * On Windows the name is lowercased before the lookup, matching the lowercased names that
	 * refreshRoot and refreshNode collect. The ignore check uses the unchanged name.
	 */
	public boolean accept(File parent, String name)
	{
		String name2 = PlatformInfo.isWindows() ? name.toLowerCase() : name;
		return ( !excludedNames.contains(name2) && !FileOperations.isIgnoredName(name) );
	}
}
