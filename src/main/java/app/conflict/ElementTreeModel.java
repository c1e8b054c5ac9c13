/*
 * Tree model with helpers that fire a single-child insert, remove or change event, building each
 * event's path from the given parent node.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class ElementTreeModel extends DefaultTreeModel {

	final ModelTree owner;
	
	public ElementTreeModel(ModelTree owner, TreeNode root) {
		super(root);
		this.owner = owner;
	}

	protected void fireChildInserted(DefaultMutableTreeNode parent, DefaultMutableTreeNode child, int index) {
		// The index must be the child's position under the parent as the tree should see it, after
		// insertion.
		super.fireTreeNodesInserted(parent, parent.getPath(), new int[] {index}, new Object[] {child});
	}
	
	public void fireChildRemoved(DefaultMutableTreeNode parent, DefaultMutableTreeNode child, int index) {
		super.fireTreeNodesRemoved(parent, parent.getPath(), new int[] {index}, new Object[] {child});
	}
	
	protected void fireNodeChanged(DefaultMutableTreeNode node) {
		// Null child indices and children make the event describe the node itself rather than any
		// of its children.
		super.fireTreeNodesChanged(node, node.getPath(), null, null);
	}
	
}
