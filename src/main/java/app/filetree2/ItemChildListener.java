/*
 * Reacts to a child being added or removed under an item by calling the node's loadChildren. That
 * refreshes the icon, fires a change and passes the refresh up to the parent.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ItemChildListener implements PropertyChangeListener {
	final FileTree2 tree;
  final ItemNode item;
  
  ItemChildListener(ItemNode item, FileTree2 tree) {
    super();
    this.item = item;
    this.tree = tree;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
  	item.loadChildren();
  }
  
}
