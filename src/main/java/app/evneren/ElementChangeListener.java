/*
 * Passes repository model events on to the owning RelationshipContainerNode. Additions, flagged
 * additions, loads, removals and moves are forwarded only while the owner's context is listening
 * and are dropped otherwise. Property changes are handled without that check: a "nickname" change
 * rebuilds the owner's children and then fires a structure change.
 */
package app.evneren;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * handler for repository change events published by a repository
 */
class ElementChangeListener implements ModelListener {

   final RelationshipContainerNode owner;

   ElementChangeListener(final RelationshipContainerNode owner) {
      this.owner = owner;
   }

   public void elementAdded(final ModelRepository2 source, final ModelElement3 element) {
      if (owner.context.isListening()) {
         owner.onElementAdded(source, element);
      }
   }

   public void elementAddedFlagged(final ModelRepository2 source, final ModelElement3 element) {
      if (owner.context.isListening()) {
         // The flag is false here, unlike the true passed by ChildChangeListener for the same
         // owner method.
         owner.onElementAddedFlagged(source, element, false);
      }
   }

   public void elementLoaded(final ModelRepository2 source, final ModelElement3 element) {
      if (owner.context.isListening()) {
         owner.onElementLoaded(source, element);
      }
   }

   public void elementRemoved(final ModelRepository2 source, final ModelElement3 element) {
      if (owner.context.isListening()) {
         owner.onElementRemoved(source, element);
      }
   }

   public void elementMoved(final ModelRepository2 source, final ModelElement3 element, final int oldIndex, final int newIndex) {
      if (owner.context.isListening()) {
         // Both indices are passed through unchanged; the owner decides how to reorder the node.
         owner.onChildMoved(source, element, oldIndex, newIndex);
      }
   }

   public void propertyChanged(final ModelRepository2 repo, final String propName, final Object oldValue, final Object newValue) {
      // a changed nickname rebuilds the children and refreshes the display
      if ("nickname".equals(propName)) {
         // Children are rebuilt before the structure change is fired, so views that reload on the
         // event see the new children.
         owner.rebuildChildren();
         owner.fireStructureChanged();
      }
   }

}
