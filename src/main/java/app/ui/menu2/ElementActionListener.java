/*
 * Forwards the Open Specification item to the owning element menu's selectElement, which opens
 * only elements of a linkable type.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ElementActionListener implements ActionListener {

   final ElementContextMenu owner;

   ElementActionListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.selectElement();
   }
}
