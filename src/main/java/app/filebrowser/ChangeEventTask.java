/*
 * Fires a nodes-changed event for one node through the model, sending the node's path from the
 * root and no child indices or children.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

class ChangeEventTask implements Runnable {

    final DefaultMutableTreeNode node;
    final NotifyingTreeModel model;

    ChangeEventTask(NotifyingTreeModel model, DefaultMutableTreeNode node) {
        this.model = model;
        this.node = node;
    }

    public void run() {
        model.dispatchChanged(node, node.getPath(), null, null);
    }
}
