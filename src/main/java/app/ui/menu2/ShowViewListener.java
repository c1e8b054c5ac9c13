/*
 * Asks the tree's menu handler to open a view of the menu's element; wired to the Show View item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowViewListener implements ActionListener {

   final ElementContextMenu owner;

   ShowViewListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.getMenuHandler().openView(owner.element);
   }
}
