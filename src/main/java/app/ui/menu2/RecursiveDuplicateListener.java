/*
 * Calls the owning element menu's reload, which removes the tree's current selection; buildMenu
 * attaches it to the item labelled with deleteText.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecursiveDuplicateListener implements ActionListener {

   final ElementContextMenu owner;

   RecursiveDuplicateListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.reload();
   }
}
