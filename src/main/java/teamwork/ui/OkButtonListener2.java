/*
 * Forwards an OK click to the dialog's onOk, which notifies the callbacks and then closes the
 * dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener2 implements ActionListener {
  final ProgressDialog dialog;

  OkButtonListener2(ProgressDialog dialog) {
    this.dialog = dialog;
  } // OkButtonListener

  public void actionPerformed(ActionEvent e) {
    dialog.onOk();
  } // actionPerformed
}
