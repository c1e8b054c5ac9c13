/*
 * Forwards property change events to the owning RelationshipContainerNode's handlePropertyChange,
 * but only while the owner's context is listening; events arriving otherwise are dropped and not
 * replayed.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener2 implements PropertyChangeListener {

   final RelationshipContainerNode owner;

   ModelPropertyListener2(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
    */
   public void propertyChange(final PropertyChangeEvent pce) {
      if (owner.context.isListening()) {
         owner.handlePropertyChange(pce);
      }
   }
}
