/*
 * Forwards the menu item's action to the owning tree menu's runSecondaryAction, ignoring the event
 * itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {

   final ElementTreeMenu owner;

   SecondaryActionListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.runSecondaryAction();
   }
}
