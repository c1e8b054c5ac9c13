/*
 * Calls the node's loadChildren on each property event it is registered for, which refreshes the
 * icon and passes the refresh up to the parent node.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ItemChangeListener implements PropertyChangeListener {
  final ItemNode item;
  
  ItemChangeListener(ItemNode item) {
    super();
    this.item = item;
  }
  
  public void propertyChange(PropertyChangeEvent pce) {
  	item.loadChildren();
  }
  
}
