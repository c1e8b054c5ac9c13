/*
 * Runnable that adds the element carried as an event's source to the owner node. It first checks
 * containsElement, so running it twice for one element adds only one node.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.model.ModelElement3;

class ElementAddTask implements Runnable {

   final PropertyChangeEvent event;
   final RelationshipContainerNode owner;

   ElementAddTask(final RelationshipContainerNode owner, final PropertyChangeEvent event) {
      this.owner = owner;
      this.event = event;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      // The event source must be a ModelElement3 or the cast throws.
      ModelElement3 added = (ModelElement3) event.getSource();
      if (!owner.containsElement(added)) {
         owner.addModelChild(added);
      }
   }
}
