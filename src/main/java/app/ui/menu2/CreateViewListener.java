/*
 * Forwards the Create View in Active Diagram item to the owning element menu's
 * createViewInActiveDiagram, ignoring the event.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateViewListener implements ActionListener {

   final ElementContextMenu owner;

   CreateViewListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.createViewInActiveDiagram();
   }
}
