/*
 * Relays change events from the wrapped model to the TableHeaderHandler's listeners in view rows:
 * unsorted tables pass events through after dropping the cache, while sorted tables either remap a
 * single cell or rebuild the ordering.
 */
package app.selrinor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ModelChangeListener implements TableModelListener {

   final TableHeaderHandler owner;

   ModelChangeListener(TableHeaderHandler headerhandler) {
      owner = headerhandler;
   }

   public void tableChanged(TableModelEvent tablemodelevent) {
      if (!owner.hasSortKeys()) {
         owner.clearCache();
         owner.fireTableChanged(tablemodelevent);
         return;
      }
      // A first row of -1 is TableModelEvent.HEADER_ROW, a structure change, so every sort key is
      // dropped before relaying.
      if (tablemodelevent.getFirstRow() == -1) {
         owner.clearSortKeys();
         owner.fireTableChanged(tablemodelevent);
         return;
      }
      int column = tablemodelevent.getColumn();
      if (tablemodelevent.getFirstRow() == tablemodelevent.getLastRow()
            && column != -1 && owner.getSortDirection(column) == TableHeaderHandler.NOT_SORTED
            && owner.modelToView != null) {
         // A one-row edit in a column outside every key cannot move the row, so the cached map
         // stays valid and only that view row is reported.
         int viewRow = owner.getModelToView()[tablemodelevent.getFirstRow()];
         owner.fireTableChanged(new TableModelEvent(owner, viewRow, viewRow, column,
               tablemodelevent.getType()));
         return;
      } else {
         owner.clearCache();
         owner.fireTableDataChanged();
         return;
      }
   }
}
