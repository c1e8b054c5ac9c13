/*
 * Forwards the menu item's action to the owning tree menu's runPrimaryAction, ignoring the event
 * itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener {

   final ElementTreeMenu owner;

   PrimaryActionListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.runPrimaryAction();
   }
}
