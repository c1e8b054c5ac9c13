/*
 * Re-sorts the owner's tree children whenever the diagram reports a change to its customized sort
 * id property; other property changes are ignored.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SortPropertyListener implements PropertyChangeListener {
   final DiagramElementNode2 owner;

   SortPropertyListener(DiagramElementNode2 owner) {
      this.owner = owner;
   }

   public void propertyChange(PropertyChangeEvent event) {
      if ("customizedSortDiagramElementIds".equals(event.getPropertyName())) {
         this.owner.sortChildren();
      }

   }
}
