/*
 * Invisible root of the change tree. Its children are the top-level entries of the tree's change
 * set, kept only when created, deleted or modified, and each is wrapped in a ChangeNode.
 */
package app.treeui;

import javax.swing.tree.DefaultMutableTreeNode;

import app.markup.Node2;

class RootNode extends LazyTreeNode
{
	final ChangeTree owner;

	RootNode(ChangeTree owner)
	{
		super();
		this.owner=owner;
	}

	protected BaseTreeNode createChildNode3(Object obj)
	{
		return new ChangeNode(this.owner, (Node2)obj);
	}

	@Override
	protected Object[] getChildObjects()
	{
		// Children are the filtered top-level changes
		Node2[] nodeList=this.owner.changeSet.toArray();
		// When nothing is kept, filterChanges returns null rather than an empty array.
		return this.owner.filterChanges(nodeList);
	}

	@Override
	protected DefaultMutableTreeNode createChildNode(Object obj)
	{
		return createChildNode3(obj);
	}
}
