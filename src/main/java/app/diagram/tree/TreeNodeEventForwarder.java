/*
 * Listener set on the EvneRenModel root that relays node callbacks to the model's insert, remove,
 * change and structure-change notifications.
 */
package app.diagram.tree;

class TreeNodeEventForwarder implements 
												TreeNodeListener{
												final EvneRenModel owner;
											
TreeNodeEventForwarder(EvneRenModel owner)
{
	this.owner = owner;
}

	public void nodeMoved(ModelTreeNode newParent, ModelTreeNode child)
	{
		owner.insertNode(newParent, child);
	}

	/**
	 * Reports child as removed at index, through removeNode.
	 */
	public void nodeInserted(ModelTreeNode parent, ModelTreeNode child, int index)
	{
		owner.removeNode(parent, child, index);
	}
	public void nodeSelected(ModelTreeNode child)
	{
		owner.nodeChanged(child);
	}

	public void nodeResized(ModelTreeNode orig, int oldIndex, int newIndex)
	{
		owner.replaceNode(orig, oldIndex, newIndex);
	}

	public void nodeExpanded(ModelTreeNode expandedNode)
	{
		owner.nodeStructureChanged(expandedNode);
	}

	public void nodeCollapsed(ModelTreeNode colNode)
	{
		owner.nodeStructureChanged(colNode);
	}
}
