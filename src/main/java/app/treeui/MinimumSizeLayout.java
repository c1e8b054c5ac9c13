/*
 * Gap layout whose minimum size equals its preferred size, so containers using it are not laid out
 * smaller than preferred.
 */
package app.treeui;

import java.awt.Container;
import java.awt.Dimension;

import app.layout.GapLayout;

class MinimumSizeLayout extends GapLayout
{
	final ExportExcelDialog owner;

	MinimumSizeLayout(ExportExcelDialog owner)
	{
		super();
		this.owner=owner;
	}

	// The minimum size is the preferred size
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}
}
