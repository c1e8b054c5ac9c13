package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

import app.filetree2.VersionedItem;

class ChildRemovedListener implements PropertyChangeListener {

final ContainerNode node;

ChildRemovedListener(ContainerNode node) {
    this.node = node;
}

/**
 * <p>Invoked whenever an existing child is removed; drops its node
 * from the tree.
 * </p>
 */
public void propertyChange(PropertyChangeEvent ev) {
    // An unloaded node has no child nodes to remove, so it is skipped.
    if (node.isLoaded()) {
        VersionedItem oldChild = (VersionedItem) ev.getOldValue();
        // Find the child to remove
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode nChild = (DefaultMutableTreeNode) node.getChildAt(i);
            // Matches by identity, so the event must carry the same instance that the node wraps.
            if (nChild.getUserObject() == oldChild) {
                // This is the node recently deleted
                node.remove(i);
                node.tree.model.fireChildRemoved(node, nChild, i);
                break;
            }
        }
    }
}

}
