/*
 * Runs HistoryPanel.showCompare for its table when the Compare button under that table is pressed,
 * the same path the popup menu item takes.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.table.ObjectTable;

class CompareButtonAction implements ActionListener {
  final ObjectTable table;
  final HistoryPanel panel;


  CompareButtonAction(HistoryPanel panel, ObjectTable table) {
    this.panel = panel;
    this.table = table;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.showCompare(this.table);
  }
}
