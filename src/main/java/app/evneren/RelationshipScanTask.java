/*
 * Runnable that removes, from the owner, the relationship nodes for everything pointing into a
 * classifier. Incoming relationships are removed under their from element, and incoming
 * relationship ends through their association's from element.
 */
package app.evneren;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;

class RelationshipScanTask implements Runnable {

   final Classifier element;
   final RelationshipContainerNode owner;

   RelationshipScanTask(final RelationshipContainerNode owner, final Classifier element) {
      this.owner = owner;
      this.element = element;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      java.util.Iterator iterator = element.toRelationshipIterator();
      ModelRelationship relship;
      // Either iterator may be null, in which case that pass is skipped and the other still runs.
      if (iterator != null) {
         while (iterator.hasNext()) {
            relship = (ModelRelationship) iterator.next();
            owner.removeRelationshipNode(relship.getFromModelElement(), relship);
         }
      }

      iterator = element.toRelationshipEndIterator();
      if (iterator != null) {
         while (iterator.hasNext()) {
            Association2 association = ((RelationshipEnd2) iterator.next()).getAssociation();
            // An end without an association is skipped, because there is no from element to remove
            // its node under.
            if (association != null) {
               owner.removeRelationshipNode(association.getFromModelElement(), association);
            }
         }
      }
   }
}
