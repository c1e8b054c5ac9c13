/*
 * Forwards the Convert to Duplicate Model Element item to the owning element menu, which exports
 * its current element through ModelCopier.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConvertToDuplicateListener implements ActionListener {

   final ElementContextMenu owner;

   ConvertToDuplicateListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.convertToDuplicateElement();
   }
}
