/*
 * Carries a drop onto a node; when run, it passes the nodes and target node to the owner's
 * canDrop, with a MoveFinishTask as the completion step.
 */
package tree.dnd;

import javax.swing.tree.TreeNode;

import app.undo.CompoundEdit;

class MoveTask implements Runnable
{
	final TreeNode[] nodes;
	final TreeNode dropNode;
	final TreeDragHandler owner;

	MoveTask(TreeDragHandler owner, TreeNode[] nodes, TreeNode dropNode)
	{
		this.owner = owner;
		this.nodes = nodes;
		this.dropNode = dropNode;
	}

	public void run()
	{
		// The canDrop call sits between begin and end of one compound edit.
		CompoundEdit edit = new CompoundEdit();
		edit.begin();
		owner.canDrop((owner.tree), nodes, dropNode, new MoveFinishTask(this));
		edit.end();
	}
}
