/*
 * Puts the owning tree menu's tree into view mode by passing true, ignoring the event itself.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDiagramListener3 implements ActionListener {

   final ElementTreeMenu owner;

   ShowDiagramListener3(ElementTreeMenu elementTreeMenu) {
      this.owner = elementTreeMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.setViewMode(true);
   }
}
