/*
 * Turns repository state changes into child updates on the owning RelationshipContainerNode.
 * Enabling or disabling the diagram list adds or removes the Ds child, and enabling or disabling
 * the list adds or removes the Z child. Each handler acts only while the owner's context is
 * listening.
 */
package app.evneren;

import app.model.ModelRepository2;
import app.repository.RepositoryStateAdapter;

class ModeChangeAdapter extends RepositoryStateAdapter {

   final RelationshipContainerNode owner;

   ModeChangeAdapter(final RelationshipContainerNode owner, final ModelRepository2 source) {
      super(source);
      this.owner = owner;
   }

   protected void handleDiagramListEnabled() {
      if (owner.context.isListening()) {
         owner.ensureDsChild();
      }
   }

   protected void handleDiagramListDisabled() {
      if (owner.context.isListening()) {
         owner.removeDsChild();
      }
   }

   protected void handleListEnabled() {
      if (owner.context.isListening()) {
         owner.ensureZChild();
      }
   }

   protected void handleListDisabled() {
      if (owner.context.isListening()) {
         owner.removeZChild();
      }
   }
}
