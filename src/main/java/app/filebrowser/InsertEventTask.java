/*
 * Fires a nodes-inserted event through the model. The node field is the event source whose path is
 * sent, and parent is the single child reported at index, which is how fireInserted fills them.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

class InsertEventTask implements Runnable {

    final DefaultMutableTreeNode node;
    final int index;
    final DefaultMutableTreeNode parent;
    final NotifyingTreeModel model;

    InsertEventTask(NotifyingTreeModel model, DefaultMutableTreeNode node,
        int index, DefaultMutableTreeNode parent) {
        this.model = model;
        this.node = node;
        this.index = index;
        this.parent = parent;
    }

    public void run() {
        model.dispatchInserted(node, node.getPath(),
            new int[]{index}, new Object[]{parent});
    }
}
