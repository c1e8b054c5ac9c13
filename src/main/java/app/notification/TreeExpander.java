/*
 * Event-thread task queued by FlowOfEventsPanel.populate. It tells each tree model that its
 * structure changed and expands every node. The extensions panel is shown only when its tree has
 * top-level rows.
 */
package app.notification;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeExpander implements Runnable {
    
    final FlowOfEventsPanel owner;

    TreeExpander(FlowOfEventsPanel owner) {
        this.owner = owner;
    }

    public void run() {
        refreshTree(owner.flowTree);
        final TreeModel model = owner.extensionsTree.getModel();
        boolean found = (model.getChildCount(model.getRoot()) > 0);
        if (found) {
            refreshTree(owner.extensionsTree);
            owner.extensionsPanel.setVisible(true);
        } else {
            owner.extensionsPanel.setVisible(false);
        }
    }

    private void refreshTree(JTree tree) {
        final DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        TreeNode root = (TreeNode)model.getRoot();
        // Needed because the nodes were added directly, without the model firing any events.
        model.nodeStructureChanged(root);
        expandNode((DefaultMutableTreeNode)root, tree);
    }

    /**
     * Post-order: each node expands the path to its parent, so every non-leaf ends up expanded.
     * For root, then A, then B, node B expands root-A and A expands root; the root itself has no
     * parent and is skipped.
     */
    private void expandNode(DefaultMutableTreeNode treeNode, JTree tree) {
        if (!treeNode.isLeaf()) {
            int childCount = treeNode.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)treeNode.getChildAt(i);
                expandNode(currentNode, tree);
            }
        }
        TreeNode parent = treeNode.getParent();
        if (parent != null) {
            TreePath treePath = new TreePath(((DefaultMutableTreeNode)parent).getPath());
            tree.expandPath(treePath);
        }
    }

}
