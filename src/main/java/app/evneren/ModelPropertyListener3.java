/*
 * Listens to a relationship and, when its fromModel or toModel property changes, tells the owning
 * node its structure changed and then refreshes it; other property changes are ignored.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener3 implements PropertyChangeListener {
   final ModelElementNode2 owner;
   
   ModelPropertyListener3(ModelElementNode2 owner) {
      this.owner=owner;
   }
   
   public void propertyChange(PropertyChangeEvent e) {
      String pn=e.getPropertyName();
      if ("fromModel".equals(pn)) {
         owner.fireStructureChanged();
         owner.refresh();
      }
      else if ("toModel".equals(pn)) {
         owner.fireStructureChanged();
         owner.refresh();
      }
   }
}
