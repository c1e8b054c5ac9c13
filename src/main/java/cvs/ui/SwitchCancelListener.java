/*
 * Forwards any action event to SwitchDialog.cancel, which stores result 0 and closes the dialog.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwitchCancelListener implements ActionListener {
  final SwitchDialog dialog;

  SwitchCancelListener(SwitchDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.cancel();
  }
}
