/*
 * On a name change, refreshes the item node through loadChildren. It then fires one more change
 * event for the node itself, whose label comes from getName16.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ItemNameListener implements PropertyChangeListener {
  final FileTree2 tree;
  final ItemNode item;
  
  ItemNameListener(ItemNode item, FileTree2 tree) {
    super();
    this.item = item;
    this.tree = tree;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
  	item.loadChildren();
    item.tree3.treeModel.fireChanged(item);
  }
  
}
