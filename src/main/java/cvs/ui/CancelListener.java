/*
 * Forwards any action event to BranchDialog.cancel, which stores result 2 and closes the dialog.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
  final BranchDialog dialog;

  CancelListener(BranchDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.cancel();
  }
}
