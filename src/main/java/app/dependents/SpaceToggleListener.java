/*
 * Lets the space key flip the check box of every selected, enabled layout-item row at once. Each
 * change goes through the owning panel, and the tree model is then told the node changed so the
 * row repaints.
 */
package app.dependents;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.tree.TreeItem;

class SpaceToggleListener extends KeyAdapter {
  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_SPACE) {
      TreePath selections[] = this.owner.tree.getSelectionPaths();
      TreePath treePath;
      DefaultMutableTreeNode node;
      TreeItem item;
      Object data;
      LayoutItem checkData;
      // With nothing selected the paths are null and the key does nothing.
      if (selections!=null) {
	for (int idx = 0; idx<selections.length; idx++) {
	  treePath = selections[idx];
	  node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
	  item = (TreeItem)node.getUserObject();
	  data = item.getData();
	  if (data instanceof LayoutItem) {
	    checkData = (LayoutItem)data;
	    if (checkData.isEnabled()) {
              // Each row flips its own flag, so in a mixed selection checked rows become unchecked
              // and unchecked rows become checked.
              this.owner.setItemSelected(checkData, !checkData.isExpanded(), node);
	      ((DefaultTreeModel)this.owner.tree.getModel()).nodeChanged(node);
	    }
	  }
	}
      }
    }
  }

  final LayoutTreePanel owner;

  SpaceToggleListener(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
