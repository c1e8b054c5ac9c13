/*
 * Forwards Refactor to Current Project to the owning element menu; buildMenu shows that item only
 * when CopyRefactor allows the copy.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefactorToCurrentListener2 implements ActionListener {

   final ElementContextMenu owner;

   RefactorToCurrentListener2(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.refactorToCurrentProject();
   }
}
