/*
 * Forwards Cancel button clicks to ResetPasswordDialog.cancel, which records the cancel result and
 * closes the dialog.
 */
package app.net.session;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener
implements ActionListener
{
  final ResetPasswordDialog dialog;

  CancelListener(ResetPasswordDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    this.dialog.cancel();
  }
}
