/*
 * Standard tree model over the revert tree's root node that also keeps a reference to its dialog.
 */
package teamwork.ui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class RevisionTreeModel extends DefaultTreeModel {
    final RevertDialog owner;

    public RevisionTreeModel(RevertDialog revertDialog, TreeNode root) {
        super(root);
        this.owner = revertDialog;
    }
}
