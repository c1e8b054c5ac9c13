/*
 * Button action that shifts a table panel's selected rows one step down, with no check of its own.
 */
package v.reorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableMoveDownListener implements ActionListener {

  final TableReorderPanel panel;

  TableMoveDownListener(TableReorderPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.moveSelection(1);
  }

}
