package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wired to the Duplicate Recursively item; it duplicates the selected model elements with their children.
 */
class DuplicateRecursivelyListener implements ActionListener {

   final TreeContextMenu2 owner;

   DuplicateRecursivelyListener(TreeContextMenu2 elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.setViewMode(true);
   }
}
