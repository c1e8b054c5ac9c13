/*
 * Runnable that calls refreshTree on the given diagram navigator tree, so the refresh can be
 * scheduled to run later.
 */
package app.treeui;

import app.tree6.DiagramNavigatorTree;

class RefreshTask implements Runnable
{
	final DiagramNavigatorTree target;
	final ExportExcelDialog owner;

	RefreshTask(ExportExcelDialog owner, DiagramNavigatorTree target)
	{
		super();
		this.owner=owner;
		this.target=target;
	}

	public void run()
	{
		target.refreshTree();
	}
}
