/*
 * Default tree model that also keeps a reference to the ChangeTree it serves.
 */
package app.treeui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class ChangeTreeModel extends DefaultTreeModel
{
	final ChangeTree owner;

	public ChangeTreeModel(ChangeTree owner, TreeNode root)
	{
		super(root);
		this.owner=owner;
	}
}
