/*
 * Default tree model over a RootNode, holding a reference back to the panel that builds it.
 */
package app.filetree2;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model for {@link ProjectPanel}.
 *
 */
class FileTreeModel extends DefaultTreeModel {

    final ProjectPanel panel;

    public FileTreeModel(final ProjectPanel panel, final TreeNode root) {
        super(root);
        this.panel = panel;
    }
}
