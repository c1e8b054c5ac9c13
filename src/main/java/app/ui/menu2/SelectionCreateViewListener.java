/*
 * Forwards the selection menu's Create View in Active Diagram item to the owning tree menu's
 * createViewInActiveDiagram, ignoring the event.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionCreateViewListener implements ActionListener {

   final ElementTreeMenu owner;

   SelectionCreateViewListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.createViewInActiveDiagram();
   }
}
