/*
 * Fires a nodes-removed event through the model. The node field is the former parent, whose path
 * is sent, and parent holds the single removed child reported at index, which is how fireRemoved
 * fills them.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

class RemoveEventTask implements Runnable {

    final DefaultMutableTreeNode node;
    final int index;
    final DefaultMutableTreeNode parent;
    final NotifyingTreeModel model;

    RemoveEventTask(NotifyingTreeModel model, DefaultMutableTreeNode node,
        int index, DefaultMutableTreeNode parent) {
        this.model = model;
        this.node = node;
        this.index = index;
        this.parent = parent;
    }

    public void run() {
        model.dispatchRemoved(node, node.getPath(),
            new int[]{index}, new Object[]{parent});
    }
}
