/*
 * Removes an item's node from the tree when the item reports a change while carrying action 'D'.
 * The parent is refreshed first, then the node is detached and the model fires the removal at its
 * old index.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

class DeleteListener implements PropertyChangeListener {
	final FileTree2 tree;
  final ItemNode item;
  
  DeleteListener(ItemNode item, FileTree2 tree) {
    super();
    this.item = item;
    this.tree = tree;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
  	if (item.item.hasAction('D')) {
  		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)item.getParent();
  		if (parent instanceof ItemNode)
  			((ItemNode)parent).loadChildren();
  		if (parent != null) {
  			int n = parent.getIndex(item);
  			// getIndex gives -1 when the node is no longer a child, so a repeated event removes
  			// nothing.
  			if (n != -1) {
  			  parent.remove(n);
  				item.tree3.treeModel.fireRemoved(parent, item, n);
  			}
  		}
  	}
  }
  
}
