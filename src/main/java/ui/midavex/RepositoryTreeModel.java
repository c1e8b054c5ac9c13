/*
 * A plain DefaultTreeModel over the given root. RepositoryTree fires its insert and remove events
 * through it.
 */
package ui.midavex;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class RepositoryTreeModel extends DefaultTreeModel {
    public RepositoryTreeModel(TreeNode root) {
        super(root);
    }
}
