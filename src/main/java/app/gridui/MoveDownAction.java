/*
 * Moves the right-clicked card row one place later among the element's children. It finds the
 * element through the row's name, which is used as a child id, then swaps it with its next sibling
 * of the same model type. The new order is applied by rebuilding the whole child list and handing
 * it to reorderChildren. The table selection is then moved to follow the row.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.layout7.Node2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;

class MoveDownAction implements ActionListener {
   final TablePopupMenu menu;

   MoveDownAction(TablePopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getBindings().canEdit()) {
         return;
      }
      ModelElement3 root = menu.owner.getCardModel().getElement();
      TreeTableModel2 tModel = (TreeTableModel2) menu.owner.getTable().getModel();
      // selectedRow was stored by TablePopupMenu.showAt when the menu opened.
      Node2 row = tModel.getRow(menu.selectedRow);
      // Rows without a name have no element to move.
      if (row.getName() == null) {
         return;
      }
      ModelElement3 tElem = root.getChildById(row.getName());
      int idx = root.indexOfChild(tElem);
      // Moving down is allowed only while the index is below the count of children of that type
      // minus one.
      if (idx < root.childrenCount(tElem.getModelType()) - 1) {
         ModelElement3 tNeighbour = root.getChildAt(tElem.getModelType(), idx + 1);
         ModelElementCollection newcol = new ModelElementList();
         ModelElement3[] tChildren = root.toChildrenArray();
         // Every child keeps its place except the two being swapped, compared by identity; for
         // example [A, B, C] with A moved becomes [B, A, C].
         for (int ix = 0, sz = (tChildren == null ? 0 : tChildren.length); ix < sz; ix++) {
            if (tChildren[ix] == tNeighbour) {
               newcol.addMetaModelElement(tElem);
            } else if (tChildren[ix] == tElem) {
               newcol.addMetaModelElement(tNeighbour);
            } else {
               newcol.addMetaModelElement(tChildren[ix]);
            }
         }
         root.reorderChildren(newcol);
         // The row's index is looked up again because the reorder can change the table rows, and
         // the selection is set to follow the moved row.
         idx = tModel.indexOfRow(row);
         if (idx > -1) {
            menu.owner.getTable().setRowSelectionInterval(idx, idx);
         }
      }
   }
}
