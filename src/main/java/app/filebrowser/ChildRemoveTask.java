/*
 * Removes the child node whose user object is the removed FileNode, then fires a remove event with
 * the index that child held. The match is by identity, not by id, and only the first match is
 * removed; if nothing matches, nothing happens.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

import app.bug.FileNode;

class ChildRemoveTask implements Runnable {

    final FileNode value;
    final ChildRemovedListener listener;

    ChildRemoveTask(ChildRemovedListener listener, FileNode value) {
        this.listener = listener;
        this.value = value;
    }

    public void run() {
        int count = listener.node.getChildCount();
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode child =
                (DefaultMutableTreeNode)listener.node.getChildAt(i);
            if (child.getUserObject() == value) {
                // remove from parent
                listener.node.remove(i);

                // notify any view components
                listener.node.owner.model.fireRemoved(listener.node, child, i);
                break;
            }
        }
    }
}
