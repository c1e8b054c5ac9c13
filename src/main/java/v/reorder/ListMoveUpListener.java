/*
 * Button action that shifts a list panel's selection one step up, with no check of its own.
 */
package v.reorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListMoveUpListener implements ActionListener {

  final ListReorderPanel panel;

  ListMoveUpListener(ListReorderPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.moveSelection(-1);
  }

}
