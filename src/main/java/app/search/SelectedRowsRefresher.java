/*
 * Copies the table's current selected rows into the mouse handler once queued work has run, so
 * mousePressed sees the earlier selection.
 */
package app.search;

import javax.swing.JTable;

class SelectedRowsRefresher implements Runnable {

   final TableMouseHandler owner;

   SelectedRowsRefresher(TableMouseHandler tablemousehandler) {
      owner = tablemousehandler;
   }

   public void run() {
      JTable jtable = owner.panel.table.getTable();

      owner.selectedRows = jtable.getSelectedRows();
   }
}
