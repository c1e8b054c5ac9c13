package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Removes the node whose user object is the very item from a childRemoved event.
 */
class ChildRemovedListener implements PropertyChangeListener {
  final FileNode2 parent;
  
  ChildRemovedListener(FileNode2 parent) {
    super();
    this.parent = parent;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
    // If our children aren't loaded yet, don't do anything.
    if (!parent.isLoaded())
      return;
    // Get the child we are removing...
    VersionedItem item = (VersionedItem)pce.getOldValue();
    // Remove the child if we find it...
    int n = parent.getChildCount();
    DefaultMutableTreeNode node;
    for (int i = 0; i < n; i++) {
      node = (DefaultMutableTreeNode)parent.getChildAt(i);
      // Matching is by identity, so an equal but different item object leaves the tree unchanged.
      if (node.getUserObject() == item) {
        parent.remove(i);
        // The index is the one the node held before removal, as the removed-nodes event requires.
        parent.tree.treeModel.fireRemoved(parent, node, i);
        break;
      }
    }
  }
  
}
