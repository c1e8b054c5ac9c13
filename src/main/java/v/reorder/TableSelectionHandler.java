/*
 * Keeps a table panel's up and down buttons in step with the row selection by calling
 * updateButtons on every selection change.
 */
package v.reorder;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionHandler implements ListSelectionListener {

  final TableReorderPanel panel;

  TableSelectionHandler(TableReorderPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e) {
    this.panel.updateButtons();
  }

}
