/*
 * Turns structural events from the diagram that setElement registered into tree updates on the
 * owning node. It patches the child list in place when one exists and otherwise fires a structure
 * change for a lazy reload. Every callback checks the owner's options first.
 */
package app.diagram.tree;

import javax.swing.SwingUtilities;

import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.ElementAdapter2;

class ElementListener extends ElementAdapter2 {
   final DiagramElementNode2 owner;

   ElementListener(DiagramElementNode2 owner) {
      this.owner = owner;
   }

   public void elementAdded(Diagram2 diagram, DiagramElement added) {
      if (this.owner.options.isEnabled()) {
         // Events from any other diagram are ignored.
         if (diagram == this.owner.element) {
            if (this.owner.hasChildList()) {
               this.owner.addElementNode(added, true);
            } else {
               this.owner.fireStructureChanged();
            }
         }

      }
   }

   public void elementRemoved(Diagram2 diagram, DiagramElement removed) {
      if (this.owner.options.isEnabled()) {
         if (this.owner.hasChildList()) {
            // After the tree node goes, the event handler is taken off the removed element so it
            // stops reporting nesting changes. A null removal is skipped.
            if (diagram == this.owner.element && removed != null) {
               this.owner.removeElementNode(removed);
               removed.removeListener(this.owner.eventAdapter);
            }
         } else if (diagram == this.owner.element) {
            this.owner.fireStructureChanged();
         }

      }
   }

   public void diagramReloaded(Diagram2 diagram) {
      if (this.owner.options.isEnabled()) {
         this.owner.fireStructureChanged();
         Object parentNode = null;
         if (parentNode instanceof ModelTreeNode) {
            ModelTreeNode parent = (ModelTreeNode)parentNode;
            if (parent.hasChildList() && parent.containsChild(this.owner) && this.owner.options.getMode() == 1) {
               NodeRefresher refresher = new NodeRefresher(this, parent);
               // Tree changes are made on the Swing event dispatch thread, running directly when
               // already on it and otherwise being queued there.
               if (SwingUtilities.isEventDispatchThread()) {
                  refresher.run();
               } else {
                  SwingUtilities.invokeLater(refresher);
               }
            }
         }

      }
   }

   public void diagramModified(Diagram2 diagram) {
      if (this.owner.options.isEnabled()) {
         ;
      }
   }
}
