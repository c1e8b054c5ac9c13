/*
 * Keeps the detail panel current when the table model changes the row that is selected, using the
 * same reentrancy-aware lock as selection handling.
 */
package app.actor.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeHandler implements TableModelListener {
  final ActorPanel panel;

  TableModelChangeHandler(ActorPanel panel) {
    this.panel = panel;
  }
  
  public void tableChanged(TableModelEvent e) {
    // Only single-row events for the selected row pass. For example, an update of row 3 while row
    // 3 is selected refreshes the details. With no selection, getSelectedRow is -1, which equals
    // TableModelEvent.HEADER_ROW.
    if (e.getFirstRow() == e.getLastRow() && e.getFirstRow() == panel.table.getSelectedRow()) {
      boolean reentrant = panel.updateLock.isLocked();
      panel.updateLock.setLocked(true);
      try {
        panel.detailPanel.setSelection(panel.findSingleSelectedElement());
      }
      finally {
        if (!reentrant) {
          panel.updateLock.setLocked(false);
        }
      }
    }
  }

}
