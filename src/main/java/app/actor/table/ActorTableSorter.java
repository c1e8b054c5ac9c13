/*
 * Handles header-click sorting for the actor table. It maps the clicked model column to a sort
 * key, stores the key and direction in the project's view-state sorting, refreshes the panel's
 * table model while keeping the current selection, and repaints the header.
 */
package app.actor.table;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import app.util.Logger;
import app.project.Project2;
import app.sorting.ColumnSorter;

class ActorTableSorter extends ColumnSorter {
  final Project2 project;
  final ActorPanel panel;

  ActorTableSorter(ActorPanel panel2, JTable t, Project2 project) {
    super(t);
    this.panel = panel2;
    this.project = project;
  }

  protected void sortByColumn(int col) {
    int column;
    // Columns 0 to 2 map to the same key; any other index is logged and falls back to column 0, so
    // the stored key always stays within 0..2.
    switch (col) {
      case 0:
        column = 0;
        break;
      case 1:
        column = 1;
        break;
      case 2:
        column = 2;
        break;
      default:
        Logger.log("[actor list] Non-handled sorting column (from table model): " + col);
        column = 0;
    }

    // Clicking the current sort column flips the direction, while a new column starts ascending.
    // For example, sorted by 1 ascending: a click on 1 gives descending, and a click on 2 gives
    // column 2 ascending.
    if (column == project.getViewState().getSorting().getSortColumn()) {
      project.getViewState().getSorting().setAscending(!project.getViewState().getSorting().isAscending());
    }
    else {
      project.getViewState().getSorting().setSortColumn((char) column);
      project.getViewState().getSorting().setAscending(true);
    }

    // The selection is captured before the refresh and marked expanded, so the rows selected
    // before re-sorting are restored afterwards.
    TableSelection selection = new TableSelection(panel.table);
    selection.setExpanded(true);

    panel.tableModel.refresh(selection);

    JTableHeader header = panel.table.getTableHeader();
    header.repaint();
  }

}
