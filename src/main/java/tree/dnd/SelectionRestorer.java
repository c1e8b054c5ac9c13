/*
 * Selects the owner's pendingSelection paths in the tree, then clears that field.
 */
package tree.dnd;

class SelectionRestorer implements Runnable
{
	final TreeDragHandler owner;

	SelectionRestorer(TreeDragHandler owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.tree.setSelectionPaths(owner.pendingSelection);
		owner.pendingSelection = null;
	}
}
