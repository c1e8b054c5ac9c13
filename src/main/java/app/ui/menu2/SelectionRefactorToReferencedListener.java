/*
 * Forwards the selection menu's Refactor to Referenced Project item to the owning tree menu's
 * refactorToReferencedProject, ignoring the event itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionRefactorToReferencedListener implements ActionListener {

   final ElementTreeMenu owner;

   SelectionRefactorToReferencedListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.refactorToReferencedProject();
   }
}
