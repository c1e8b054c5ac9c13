package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The element menu's rename item: starts renaming the element in the tree. */
class DefineListener implements ActionListener {

   final ElementContextMenu owner;

   DefineListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.performDefine();
   }
}
