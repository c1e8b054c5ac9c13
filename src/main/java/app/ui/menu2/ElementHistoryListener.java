package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The element menu's "Visual History...": the teamwork history of the menu's element is shown.
 */
class ElementHistoryListener implements ActionListener {
   final ElementContextMenu owner;

   ElementHistoryListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.getMenuHandler().showHistory(owner.element.getId());
   }
}
