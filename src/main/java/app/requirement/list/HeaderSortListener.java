/*
 * Reacts to header clicks on the requirement table by updating the sort column and direction
 * stored in the project's requirement list options. It then reloads the table model so the rows
 * are resorted while the current selection stays visible.
 */
package app.requirement.list;

import javax.swing.JTable;

import app.sorting.ColumnSorter;
import app.project.Project2;
import app.util.Logger;

class HeaderSortListener extends ColumnSorter {
  final Project2 settings ;
  final RequirementListPanel owner ;

  HeaderSortListener(RequirementListPanel owner, JTable table, Project2 settings) {
    super(table) ;
    this.owner = owner ;
    this.settings = settings ;
  }

  /**
   * If the column is the same as the current sorting column, invert it, else
   * choose the column as one to sort by.
   *
   * @param column the index of the clicked column
   */
  protected void sortByColumn(int column) {
    char sortingColumn;
    // Columns 0 to 4 map to themselves; any other index falls back to column 0 and logs a warning.
    switch (column) {
      case 0:
        sortingColumn = 0;
        break;
      case 1:
        sortingColumn = 1;
        break;
      case 2:
        sortingColumn = 2;
        break;
      case 3:
        sortingColumn = 3;
        break;
      case 4:
        sortingColumn = 4;
        break;
      default:
        sortingColumn = 0;
        Logger.warn("[requirement list] Non-handled sorting column (from table model): " + column);
    }

    // Clicking the column already sorted on flips the direction, while clicking another column
    // makes it the sort column and always starts ascending; e.g. clicking column 2 twice gives
    // ascending, then descending.
    if (sortingColumn == settings.getProjectOptions().getRequirementListOptions().getSortColumn())
      settings.getProjectOptions().getRequirementListOptions().setSortAscending(!settings.getProjectOptions().getRequirementListOptions().isSortAscending());
    else {
      settings.getProjectOptions().getRequirementListOptions().setSortColumn(sortingColumn);
      settings.getProjectOptions().getRequirementListOptions().setSortAscending(true);
    }
    // Captures the current selection before the reload so the same rows stay selected and scrolled
    // into view; the header is repainted so it reflects the new sort state.
    SelectionState state = new SelectionState(owner.table);
    state.setVisible(true);
    owner.model.reload(state);
    owner.table.getTableHeader().repaint();
  }

}
