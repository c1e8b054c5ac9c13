/*
 * Runnable that removes the owner's node for the element carried as the event source. The source
 * must be a ModelElement3 or the cast throws.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.model.ModelElement3;

class ElementRemoveTask implements Runnable {

   final PropertyChangeEvent event;
   final RelationshipContainerNode owner;

   ElementRemoveTask(final RelationshipContainerNode owner, final PropertyChangeEvent event) {
      this.owner = owner;
      this.event = event;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      owner.removeElement((ModelElement3) event.getSource());
   }

}
