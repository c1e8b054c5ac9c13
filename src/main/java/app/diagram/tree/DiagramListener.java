/*
 * Receives events for a diagram that bindElement registered; only a reload acts, by firing a
 * structure change on the owning node so the tree rebuilds it. Every callback checks the owner's
 * options first and does nothing while they are disabled.
 */
package app.diagram.tree;

import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.ElementAdapter2;

class DiagramListener extends ElementAdapter2 {
   final DiagramElementNode2 owner;

   DiagramListener(DiagramElementNode2 owner) {
      this.owner = owner;
   }

   public void elementAdded(Diagram2 diagram, DiagramElement added) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }

   public void elementRemoved(Diagram2 diagram, DiagramElement removed) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }

   public void diagramReloaded(Diagram2 diagram) {
      if (this.owner.options.isEnabled()) {
         this.owner.fireStructureChanged();
      }
   }

   public void diagramModified(Diagram2 diagram) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }
}
