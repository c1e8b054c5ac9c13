/*
 * Listens on individual diagram elements and connectors for nesting changes. It keeps the owning
 * diagram node's tree limited to elements that are top-level or inside an interaction operand. The
 * other callbacks only check whether options are enabled.
 */
package app.diagram.tree;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ElementAdapter;

class ElementEventHandler extends ElementAdapter {
   final DiagramElementNode2 owner;

   ElementEventHandler(DiagramElementNode2 owner) {
      this.owner = owner;
   }

   public void childAdded(DiagramElement parent, DiagramNode child) {
      if (this.owner.options.isEnabled()) {
         // A child placed into a container other than an interaction operand loses its tree node;
         // a null parent leaves the tree unchanged.
         if (parent != null && !parent.getTypeName().equals("InteractionOperand")) {
            this.owner.removeElementNode(child);
         }

      }
   }

   public void childRemoved(DiagramElement parent, DiagramNode child) {
      if (this.owner.options.isEnabled()) {
         if (parent != null && !parent.getTypeName().equals("InteractionOperand")) {
            // A child leaving such a container is added back, and change events fire only if the
            // owner already has a child list.
            this.owner.addElementNode(child, this.owner.hasChildList());
         }

      }
   }

   public void elementAttached(DiagramElement diagramElement) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }

   public void elementDetached(DiagramElement diagramElement) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }

   public void modelElementChanged(ModelElement3 oldValue, ModelElement3 newValue) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }

   public void elementPropertyChanged(DiagramElement diagramElement, String value) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }
}
