/*
 * Runnable that adds the event's new value to the owner node as a child. The new value must be a
 * ModelRelationship or the cast throws, and no duplicate check is made here.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.model.ModelRelationship;

class NewValueAddTask implements Runnable {

   final PropertyChangeEvent event;
   final RelationshipContainerNode owner;

   NewValueAddTask(final RelationshipContainerNode owner, final PropertyChangeEvent event) {
      this.owner = owner;
      this.event = event;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      ModelRelationship child = (ModelRelationship) event.getNewValue();
      owner.addModelChild(child);
   }
}
