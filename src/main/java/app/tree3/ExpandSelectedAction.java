/*
 * Applies one fixed flag, through the owner's setNodeImported, to every selected tree row whose
 * last path component is a LazyNode. Rows holding any other kind of object are skipped.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class ExpandSelectedAction implements ActionListener {
   
   /**
    * Passed unchanged to setNodeImported for each node; it is fixed for the life of this listener.
    */
   final boolean expanded;
   
   final ImportSelectionDialog owner;

   ExpandSelectedAction(ImportSelectionDialog owner, boolean expanded) {
      this.owner = owner;
      this.expanded = expanded;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      // getSelectionPaths returns null when nothing is selected, so there is nothing to apply then.
      TreePath[] paths = owner.evneRen.getSelectionPaths();
      if (paths == null)
         return;
      for (TreePath path : paths) {
         // Only the last component of each path is changed, so the ancestors of a selected row are
         // left as they are.
         Object obj = path.getLastPathComponent();
         if (obj instanceof LazyNode)
            owner.setNodeImported((LazyNode) obj, expanded);
      }
   }
   
}
