/*
 * A snapshot of a ProjectItem's name, icon and expandable flag, taken at construction, plus
 * whether it came from the remote list. toString returns the name, which the preview tree shows as
 * the node text and NodeNameComparator sorts on.
 */
package app.branch;

import javax.swing.Icon;

class StructureEntry
{
	private final String name;
	private final Icon icon;
	private final boolean expandable;
	private final boolean remote;

	public StructureEntry (ProjectItem item, boolean remote)
	{
		name = item.getName ();
		icon = item.getIcon ();
		expandable = item.isExpandable ();
		this.remote = remote;
	}

	public String toString ()
	{
		return name;
	}

	public Icon getIcon ()
	{
		return icon;
	}

	public boolean isExpandable ()
	{
		return expandable;
	}

	public boolean isRemote ()
	{
		return remote;
	}
}
