/*
 * Default tree model that only adds a reference to the owning ProjectTreePanel, with no behaviour
 * of its own.
 */
package app.filebrowser;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class FileTreeModel extends DefaultTreeModel {
    final ProjectTreePanel panel;

    public FileTreeModel(ProjectTreePanel panel, TreeNode treeNode) {
        super(treeNode);
        this.panel = panel;
    }
}
