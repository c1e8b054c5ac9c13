/*
 * Re-evaluates the Compare button under a history table on every selection change through
 * HistoryPanel.updateCompareButton, so the button is enabled only while exactly two rows with
 * different revision numbers are selected.
 */
package teamwork.ui;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.table.ObjectTable;

class CompareSelectionListener implements ListSelectionListener {
  final ObjectTable table;
  final JButton compareButton;
  final HistoryPanel panel;


  CompareSelectionListener(HistoryPanel historyPanel, ObjectTable objectTable, JButton compareButton) {
    this.panel = historyPanel;
    this.table = objectTable;
    this.compareButton = compareButton;
  }

  public void valueChanged(ListSelectionEvent evt) {
    this.panel.updateCompareButton(this.table, this.compareButton);
  }
}
