/*
 * Forwards any action event to BranchDialog.confirm, which stores result 0 and closes the dialog.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {
  final BranchDialog dialog;

  ConfirmListener(BranchDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.confirm();
  }
}
