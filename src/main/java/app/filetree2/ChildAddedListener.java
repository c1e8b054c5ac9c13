package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps a loaded parent's child list in step with childAdded events, inserting each new item once
 * and in sorted position.
 */
class ChildAddedListener implements PropertyChangeListener {
  final FileNode2 parent;
  
  ChildAddedListener(FileNode2 parent) {
    super();
    this.parent = parent;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
    // If our children aren't loaded yet, don't do anything.
    if (!parent.isLoaded())
      return;
    // Get the child we are adding...
    VersionedItem item = (VersionedItem)pce.getNewValue();
    // Add the child if it isn't already there...
    int n = parent.getChildCount();
    DefaultMutableTreeNode node;
    // Duplicates are matched by description, not identity, so two distinct items with equal
    // descriptions never both appear.
    for (int i = 0; i < n; i++) {
      node = (FileNode2)parent.getChildAt(i);
      Object o = node.getUserObject();
      if (o instanceof VersionedItem) {
        VersionedItem i2 = (VersionedItem)o;
        if (i2.getDescription().equals(item.getDescription()))
          return;
      }
    }
    // Insert the child in sorted order, appending if no later item is found...
    int count = n;
    if (count > 0) {
      ItemComparator comp = new ItemComparator();
      for (int i = 0; i < count; i++) {
        node = (FileNode2)parent.getChildAt(i);
        Object o = node.getUserObject();
        if (o instanceof VersionedItem) {
          VersionedItem i2 = (VersionedItem)o;
          // The first existing child that sorts after the new item gives the insert index; if none
          // does, n stays at the child count and the item is appended.
          if (comp.compareItems(item, i2) < 0) {
            n = i;
            break;
          }
        }
      }
    }
    node = parent.createNode(item);
    parent.insert(node, n);
    // The model event must follow the insert so listeners see the node already at index n.
    parent.tree.treeModel.fireInserted(parent, node, n);
  }
  
}
