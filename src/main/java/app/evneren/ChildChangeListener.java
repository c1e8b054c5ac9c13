/*
 * Forwards a repository's child add and remove property events to the owning
 * RelationshipContainerNode. Events are acted on only while the owner's context is listening and
 * the event source is a ModelRepository2. A "childAdded" event passes its new value to
 * onElementAddedFlagged with the flag set to true. A "childRemoved" event passes its old value to
 * onElementRemoved. Any other property name, or a value that is not a ModelElement3, is ignored.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * handler for repository change events published by a repository
 */
class ChildChangeListener implements PropertyChangeListener {

   final RelationshipContainerNode owner;

   ChildChangeListener(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   /* (non-Javadoc)
    * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
    */
   public void propertyChange(final PropertyChangeEvent evt) {
      // While the context is not listening, every event is dropped, not queued, so changes made
      // then reach the tree only through a later rebuild.
      if (owner.context.isListening()) {
         Object loop = evt.getSource();
         if (loop instanceof ModelRepository2) {
            ModelRepository2 source = (ModelRepository2) loop;
            String key = evt.getPropertyName();
            Object old = evt.getOldValue();
            Object next = evt.getNewValue();
            // check to see if the operation is an elementAdd or ElementRemove
            if ("childAdded".equals(key)) {
               if (next instanceof ModelElement3) {
                  ModelElement3 element = (ModelElement3) next;
                  // The flag is true here, while ElementChangeListener passes false for the same
                  // call, so the owner can tell which path reported the addition.
                  owner.onElementAddedFlagged(source, element, true);
               }
            }
            else if ("childRemoved".equals(key)) {
               // A removal carries the element in the old value, since the new value of a removed
               // child has nothing to point at.
               if (old instanceof ModelElement3) {
                  ModelElement3 element = (ModelElement3) old;
                  owner.onElementRemoved(source, element);
               }
            }
         }
      }
   }
}
