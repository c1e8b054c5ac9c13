/*
 * Keeps a ModelElementNode's children in step with a ModelElementCollection. While the context is
 * listening, an added element gets a node only if none exists yet, and a removed element has its
 * node removed. A cleared collection leaves the nodes as they are.
 */
package app.evneren;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ElementEventListener implements MetaElementCollectionListener {

   final ModelElementNode owner;

   ElementEventListener(final ModelElementNode owner) {
      this.owner = owner;
   }

   @Override
   public void onAdded(final ModelElementCollection source, final ModelElement3 added) {
      if (owner.context.isListening()) {
         // The contains check keeps a repeated add event from creating a second node for the same
         // element.
         if (!owner.containsElement(added)) {
            owner.addModelChild(added);
         }
      }
   }

   @Override
   public void onCleared(final ModelElementCollection source) {
   }

   @Override
   public void onRemoved(final ModelElementCollection source, final ModelElement3 removed) {
      if (owner.context.isListening()) {
         owner.removeNodeFor(removed);
      }
   }
}
