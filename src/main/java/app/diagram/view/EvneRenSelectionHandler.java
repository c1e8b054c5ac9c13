package app.diagram.view;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;

/**
 * Shows the diagram selected in the diagram tree in the model detail preview; a node that is not a
 * diagram clears the preview.
 */
class EvneRenSelectionHandler implements TreeSelectionListener {
   final DiagramSelectionPanel owner;

   EvneRenSelectionHandler(DiagramSelectionPanel owner) {
      this.owner = owner;
   }

   public void valueChanged(TreeSelectionEvent evt) {
      Diagram2 diagram = null;
      TreePath selectionPath = this.owner.evneRen.getSelectionPath();
      if (selectionPath != null) {
         Object lastPathComponent = selectionPath.getLastPathComponent();
         if (lastPathComponent instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode)lastPathComponent).getUserObject();
            if (userObject instanceof Diagram2) {
               diagram = (Diagram2)userObject;
            }
         }
      }

      this.owner.modelDetail.setNode(diagram);
   }
}
