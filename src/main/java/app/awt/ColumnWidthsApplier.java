/*
 * Runnable that fits a fixed set of column widths to the updater's table; the updater hands it
 * over when that table isn't showing.
 */
package app.awt;

import app.search.ColumnWidth;
import app.search.ColumnWidths;

class ColumnWidthsApplier implements Runnable {

  ColumnWidthsApplier(ColumnWidthsUpdater ref, ColumnWidth[] widths) {
    updater = ref;
    this.widths = widths;
  }

  final ColumnWidthsUpdater updater;
  final ColumnWidth[] widths;

  public void run( ) {
    ColumnWidths.fitColumnWidths(updater.table, widths);
  }

}
