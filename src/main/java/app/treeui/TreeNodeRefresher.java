/*
 * Tree model listener that re-checks whether the export dialog can export only when nodes change;
 * insertions, removals and structure changes are ignored.
 */
package app.treeui;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeNodeRefresher implements TreeModelListener
{
	final ExportExcelDialog owner;

	TreeNodeRefresher(ExportExcelDialog owner)
	{
		super();
		this.owner=owner;
	}

	public void treeNodesChanged(TreeModelEvent e)
	{
		this.owner.updateExportEnabled();
	}

	public void treeNodesInserted(TreeModelEvent e)
	{
	}

	public void treeNodesRemoved(TreeModelEvent e)
	{
	}

	public void treeStructureChanged(TreeModelEvent e)
	{
	}
}
