/*
 * Asks the tree's menu handler to show a popup for the menu's single element, anchored on the
 * menu's invoker; buildMenu adds it for Attribute and Operation elements.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class SelectInCodeListener implements ActionListener {

   final ElementContextMenu owner;

   SelectInCodeListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.getMenuHandler().showPopup(new ModelElement3[]{owner.element}, owner.getInvoker());
   }
}
