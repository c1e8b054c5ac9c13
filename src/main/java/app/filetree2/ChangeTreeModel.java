/*
 * A DefaultTreeModel over the given root that also keeps the owning dialog.
 */
package app.filetree2;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class ChangeTreeModel extends DefaultTreeModel {

	final RevertDialog owner;

	public ChangeTreeModel(RevertDialog owner, TreeNode root) {
		super(root);
		this.owner = owner;
	}
}
