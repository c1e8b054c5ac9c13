/*
 * Forwards the selection menu's Refactor to Current Project item to the owning tree menu's
 * refactorToCurrentProject, ignoring the event itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionRefactorToCurrentListener implements ActionListener {

   final ElementTreeMenu owner;

   SelectionRefactorToCurrentListener(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.refactorToCurrentProject();
   }
}
