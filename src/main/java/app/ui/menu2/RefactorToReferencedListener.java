/*
 * Forwards Refactor to Referenced Project to the owning element menu; buildMenu shows that item
 * only when MoveRefactor allows the move.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefactorToReferencedListener implements ActionListener {

   final ElementContextMenu owner;

   RefactorToReferencedListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.refactorToReferencedProject();
   }
}
