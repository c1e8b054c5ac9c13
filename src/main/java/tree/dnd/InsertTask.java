/*
 * Carries an insert-before drop; when run, it passes the nodes and parent to the owner's canDrop,
 * with an IndexResolvingTask as the completion step.
 */
package tree.dnd;

import javax.swing.tree.TreeNode;

import app.undo.CompoundEdit;

class InsertTask implements Runnable
{
	final TreeNode[] nodes;
	final TreeNode parent;
	final TreeNode child;
	final TreeDragHandler owner;

	InsertTask(TreeDragHandler owner, TreeNode[] nodes, TreeNode parent, TreeNode child)
	{
		this.owner = owner;
		this.nodes = nodes;
		this.parent = parent;
		this.child = child;
	}

	public void run()
	{
		// The canDrop call is bracketed by begin and end of one compound edit.
		CompoundEdit edit = new CompoundEdit();
		edit.begin();
		owner.canDrop((owner.tree), nodes, parent, new IndexResolvingTask(this));
		edit.end();
	}
}
