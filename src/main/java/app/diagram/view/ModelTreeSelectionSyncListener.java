/*
 * Keeps the model tree's preview area in step with its selection by showing the selected diagram,
 * or clearing the preview when the selected node does not hold one.
 */
package app.diagram.view;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.ui.tree.TreeDiagramItem;
import app.diagram.Diagram2;

class ModelTreeSelectionSyncListener implements TreeSelectionListener {
   final DiagramSelectionPanel owner;

   ModelTreeSelectionSyncListener(DiagramSelectionPanel owner) {
      this.owner = owner;
   }

   /**
    * The diagram is taken from the TreeDiagramItem value of the last node on the selection path. A
    * missing path, a node of another type or a value that is not a diagram leaves it null, and
    * null clears the preview.
    */
   public void valueChanged(TreeSelectionEvent evt) {
      Diagram2 diagram = null;
      TreePath selectionPath = this.owner.modelTree.getSelectionPath();
      if (selectionPath != null) {
         Object lastPathComponent = selectionPath.getLastPathComponent();
         if (lastPathComponent instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode)lastPathComponent).getUserObject();
            if (userObject instanceof TreeDiagramItem) {
               Object value = ((TreeDiagramItem)userObject).getValue();
               if (value instanceof Diagram2) {
                  diagram = (Diagram2)value;
               }
            }
         }
      }

      this.owner.modelDetail.setNode(diagram);
   }
}
