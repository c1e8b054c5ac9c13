/*
 * Button action that shifts a list panel's selection one step down, with no check of its own.
 */
package v.reorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListMoveDownListener implements ActionListener {

  final ListReorderPanel panel;

  ListMoveDownListener(ListReorderPanel panel) {
    this.panel = panel;
  }


  public void actionPerformed(ActionEvent e) {
    this.panel.moveSelection(1);
  }

}
