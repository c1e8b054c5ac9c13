/*
 * Runnable that picks column widths for the table model's current mode and fits them to the table,
 * or defers them while the table isn't on screen; the model queues it with invokeLater after a
 * structural refresh.
 */
package app.awt;

import javax.swing.JTable;

import app.search.ColumnWidth;
import app.search.ColumnWidths;

class ColumnWidthsUpdater implements Runnable {

  ColumnWidthsUpdater(UseCaseTableModel model, JTable table) {
    this.model = model;
    this.table = table;
  }

  final UseCaseTableModel model;
  final JTable table;

  public void run( ) {
    ColumnWidth[] widths;
    // The width list follows the mode read at run time. The editable and rank layouts get eight
    // entries that differ only in the first and fourth; any other mode gets seven.
    if (model.mode == UseCaseColumn.EDITABLE_COLUMN)
      widths = new ColumnWidth[] { new ColumnWidth(18), new ColumnWidth(0.30f),
                                   new ColumnWidth(0.10f), new ColumnWidth(32),
                                   new ColumnWidth(0.25f), new ColumnWidth(0.13f),
                                   new ColumnWidth(0.08f), new ColumnWidth(0.14f) };
    else if (model.mode == UseCaseColumn.RANK_COLUMN)
      widths = new ColumnWidth[] { new ColumnWidth(32), new ColumnWidth(0.30f),
                                   new ColumnWidth(0.10f), new ColumnWidth(18),
                                   new ColumnWidth(0.25f), new ColumnWidth(0.13f),
                                   new ColumnWidth(0.08f), new ColumnWidth(0.14f) };
    else
      widths = new ColumnWidth[] { new ColumnWidth(0.33f), new ColumnWidth(0.14f),
                                   new ColumnWidth(32), new ColumnWidth(18),
                                   new ColumnWidth(0.25f), new ColumnWidth(0.14f),
                                   new ColumnWidth(0.14f) };
    // Fitting needs a showing table; otherwise the same widths wait as the panel's pending action.
    if (table.isShowing())
      ColumnWidths.fitColumnWidths(table, widths);
    else
      model.app.setPendingAction(new ColumnWidthsApplier(this, widths));
  }

}
