/*
 * Opens the comparison for the table's selected revisions when the popup menu's Compare item is
 * chosen, by calling HistoryPanel.showCompare.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class CompareAction implements ActionListener {
  final JTable table;
  final HistoryPanel panel;


  CompareAction(HistoryPanel panel, JTable table) {
    this.panel = panel;
    this.table = table;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.showCompare(this.table);
  }
}
