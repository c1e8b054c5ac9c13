package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wired to the Duplicate item; it duplicates the selected model elements.
 */
class DuplicateListener implements ActionListener {

   final ElementContextMenu owner;

   DuplicateListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.setViewMode(false);
   }
}
