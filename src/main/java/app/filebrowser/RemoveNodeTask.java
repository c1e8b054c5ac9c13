/*
 * Detaches the listener's node from its parent and fires a remove event with the index the node
 * held. A FileNode2 parent is refreshed first. A node with no parent, or one its parent no longer
 * lists (index -1), is left as it is.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

class RemoveNodeTask implements Runnable {

    final ActionAddedListener listener;

    RemoveNodeTask(ActionAddedListener listener) {
        this.listener = listener;
    }

    public void run() {
        DefaultMutableTreeNode parent =
            (DefaultMutableTreeNode)listener.node.getParent();
        if (parent instanceof FileNode2)
            ((FileNode2)parent).loadChildren();
        if (parent != null) {
            int index = parent.getIndex(listener.node);
            if (index != -1) {
                // remove from parent
                parent.remove(index);

                listener.node.owner.model.fireRemoved(parent, listener.node, index);
            }
        }
    }
}
