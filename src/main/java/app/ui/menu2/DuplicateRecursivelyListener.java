package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wired to the Duplicate Recursively item; it turns the tree's view mode on.
 */
class DuplicateRecursivelyListener implements ActionListener {

   final ElementContextMenu owner;

   DuplicateRecursivelyListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.setViewMode(true);
   }
}
