/*
 * Listens for children added to a container's item and inserts a matching tree node at its sorted
 * place, then tells the tree model so the view shows it; nothing happens while the container is
 * not yet loaded.
 */
package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

import app.filetree2.VersionedItem;
import app.filetree2.ItemComparator;

class ChildAddedListener implements PropertyChangeListener {

final ContainerNode node;

ChildAddedListener(ContainerNode node) {
    this.node = node;
}

/**
 * <p>Invoked whenever a new child gets added; inserts a node for it
 * at its sorted position.
 * </p>
 */
public void propertyChange(PropertyChangeEvent ev) {
    if (node.isLoaded()) {

        VersionedItem newNode = (VersionedItem) ev.getNewValue();
        int nodeIndex = 0;
        int childCount = node.getChildCount();

        // Default slot is the end, so an item that sorts after every child, or a container with no
        // children, is appended.
        nodeIndex = childCount;

        if (childCount>0) {
            ItemComparator comparator = new ItemComparator();

            for (int i = 0; i < childCount; i++) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                Object childItem = child.getUserObject();
                if (childItem instanceof VersionedItem) {
                    // The first child that sorts after the new item gives the slot; with children
                    // a and c and a new b, the loop stops at index 1. Children holding other
                    // objects are skipped.
                    if (comparator.compareItems(newNode, (VersionedItem) childItem)<0) {
                        nodeIndex = i;
                        break;
                    }
                }
            }
        }
        // Make a node for the new child

        DefaultMutableTreeNode virtualNode = node.createNode(newNode);

        // Insert the new child
        node.insert(virtualNode, nodeIndex);
        node.tree.model.fireChildInserted(node, virtualNode, nodeIndex);

    }
}

}
