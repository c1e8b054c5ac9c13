/*
 * Forwards any action event to SwitchDialog.confirm, which stores result 2 and closes the dialog.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwitchOkListener implements ActionListener {
  final SwitchDialog dialog;

  SwitchOkListener(SwitchDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.confirm();
  }
}
