/*
 * Runnable that carries an element and an added flag and later hands both to the owner's
 * addElementNode. The flag is passed unchanged, so the owner decides what it changes.
 */
package app.evneren;

import app.model.ModelElement3;

class ElementUpdateTask implements Runnable {

   final ModelElement3 element;
   final boolean added;
   final RelationshipContainerNode owner;

   ElementUpdateTask(final RelationshipContainerNode owner, final ModelElement3 element, final boolean added) {
      this.owner = owner;
      this.element = element;
      this.added = added;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public void run() {
      owner.addElementNode(element, added);
   }
}
