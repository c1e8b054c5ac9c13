/*
 * Rebuilds the panel's tree when a watched property changes, then restores what the user saw. It
 * copies the current filter, rebuilds from the model, and re-expands each saved entry it still
 * finds. It then applies the filter, re-checks layout items that were selected before, matching
 * them by wrapped value, and scrolls to the saved state if there is one.
 */
package app.dependents;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.tree.TreeItem;

class ModelChangeListener implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    // The name filter is set before the rebuild so that it can use it.
    this.owner.nameFilter = this.owner.filterField.getFilter();
    this.owner.refreshTree(this.owner.model);
    // expandedItems holds the groups, diagrams and layout items that were expanded; each one still
    // found in the new tree is expanded again.
    if (this.owner.expandedItems!=null) {
      int size = this.owner.expandedItems.length;
      Object selectObj = null;
      DefaultMutableTreeNode nodeSelection;
      Diagram3 group = null;
      Diagram2 content = null;
      LayoutItem linker = null;
      for (int idx = 0; idx<size; idx++) {
        selectObj = this.owner.expandedItems[idx];
        if (selectObj instanceof Diagram3) {
          group = (Diagram3)selectObj;
          nodeSelection = this.owner.findNodeForDiagram(group);
          if (nodeSelection!=null) {
            this.owner.tree.expandPath(new TreePath(nodeSelection.getPath()));
          }
        } else if (selectObj instanceof Diagram2) {
          content = (Diagram2)selectObj;
          nodeSelection = this.owner.findNodeForElement(content);
          if (nodeSelection!=null) {
            this.owner.tree.expandPath(new TreePath(nodeSelection.getPath()));
          }
        } else if (selectObj instanceof LayoutItem) {
          linker = (LayoutItem)selectObj;
          // Layout items are matched by the value they wrap, not by the item object.
          nodeSelection = this.owner.findNodeForObject(linker.getValue());
          if (nodeSelection!=null) {
            this.owner.tree.expandPath(new TreePath(nodeSelection.getPath()));
          }
        }
      }
    }
    this.owner.applyFilter();
    if (this.owner.selectedNodes!=null) {
      Iterator iter = this.owner.selectedNodes.iterator();
      DefaultMutableTreeNode node = null;
      LayoutItem item = null;
      for (;iter.hasNext();) {
        node = (DefaultMutableTreeNode)iter.next();
        // Each previously selected node is mapped by its wrapped value to a node in the rebuilt
        // tree; values that are no longer present are skipped.
        node = this.owner.findNodeForObject(((LayoutItem)((TreeItem)node.getUserObject()).getData()).getValue());
        if (node!=null) {
          item = (LayoutItem)((TreeItem)node.getUserObject()).getData();
          // The check-box state is stored in the expanded flag, so this ticks the item again.
          item.setExpanded(true);
        }
      }
    }
    // When getState returns null, the scroll position is left as it is.
    Selection s = this.owner.getState(false);
    if (s!=null) {
      this.owner.scrollToState(s);
    }
  }

  final LayoutTreePanel owner;

  ModelChangeListener(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
