/*
 * Runnable that passes the event source to the owner's addElementAndRelations. The source must be
 * a ModelElement3 or the cast throws.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.model.ModelElement3;

class SourceRefreshTask2 implements Runnable {

   final PropertyChangeEvent event;
   final RelationshipContainerNode owner;

   SourceRefreshTask2(final RelationshipContainerNode owner, final PropertyChangeEvent event) {
      this.owner = owner;
      this.event = event;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      owner.addElementAndRelations((ModelElement3) event.getSource());
   }
}
