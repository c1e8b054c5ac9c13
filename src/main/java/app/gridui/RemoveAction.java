/*
 * Removes the element behind the right-clicked row from the card's element, when the bindings
 * allow editing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.layout7.Node2;
import app.model.ModelElement3;

class RemoveAction implements ActionListener {
   final TablePopupMenu menu;

   RemoveAction(TablePopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getBindings().canEdit()) {
         return;
      }

      ModelElement3 mec = menu.owner.getCardModel().getElement();

      TreeTableModel2 tModel = (TreeTableModel2) menu.owner.getTable().getModel();
      // The row comes from the selectedRow that showAt stored, and its name is used as the child
      // id.
      Node2 row = tModel.getRow(menu.selectedRow);
      // Rows without a name have no element and are skipped.
      if (row.getName() == null) {
         return;
      }
      ModelElement3 tElem = mec.getChildById(row.getName());
      mec.removeChild(tElem);
   }
}
