/*
 * Turns a header click into a sort change on the TableHeaderHandler: a plain click replaces all
 * keys, Ctrl keeps the others, and Shift steps the direction backwards.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class HeaderClickListener extends MouseAdapter {
   final TableHeaderHandler owner;

   HeaderClickListener(TableHeaderHandler headerhandler) {
      owner = headerhandler;
   }

   public void mouseClicked(MouseEvent mouseevent) {
      
      JTableHeader jtableheader = (JTableHeader) mouseevent.getSource();
      TableColumnModel tablecolumnmodel = jtableheader.getColumnModel();
      int viewColumn = tablecolumnmodel.getColumnIndexAtX(mouseevent.getX());
      // Columns may be dragged, so the view index is mapped to the model index; a click past the
      // last column gives -1 and is ignored.
      int modelColumn = viewColumn == -1 ? -1 : tablecolumnmodel.getColumn(viewColumn).getModelIndex();
      if (modelColumn != -1) {
         // Read before clearSortKeys so a plain click continues from the column's previous
         // direction.
         int direction = owner.getSortDirection(modelColumn);
         if (!mouseevent.isControlDown()) {
            owner.clearSortKeys();
         }
         int step = 1;
         if (mouseevent.isShiftDown()) {
            step = -1;
         }
         // Cycle through -1, 0 and 1
         direction = (direction + step + 4) % 3 - 1;
         // Adding 4 keeps the sum positive for the modulo: plain clicks run 0, 1, -1, 0 since
         // (1+1+4)%3-1 = -1, and Shift runs 0, -1, 1, 0.
         owner.setSortDirection(modelColumn, direction);
      }
   }
}
