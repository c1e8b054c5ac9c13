/*
 * Tree model that passes its root to DefaultTreeModel and adds no behaviour.
 */
package teamwork.ui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Creates a model.
 */
public class RepositoryTreeModel extends DefaultTreeModel {

	public RepositoryTreeModel(TreeNode root) {
		super(root);
	}

}
