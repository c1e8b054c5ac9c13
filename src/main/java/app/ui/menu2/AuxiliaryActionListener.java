/*
 * Forwards the menu item's action to the owning tree menu's runAuxiliaryAction, ignoring the event
 * itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuxiliaryActionListener implements ActionListener {

   final ElementTreeMenu owner;

   AuxiliaryActionListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.runAuxiliaryAction();
   }
}
