/*
 * Action listener that, when fired, asks the PathTree to start in-place editing at the tree path
 * captured when this listener was built.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class EditPathAction implements ActionListener {
   
   final PathTree tree;
   final TreePath path;

   final ImportSelectionDialog owner;
   
   EditPathAction(ImportSelectionDialog owner,
         PathTree tree, TreePath path) {
      this.owner = owner;
      this.tree = tree;
      this.path = path;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      // The editor opens on the stored path, not on whatever is selected when the event arrives.
      tree.startEditingAtPath(path);
   }
}
