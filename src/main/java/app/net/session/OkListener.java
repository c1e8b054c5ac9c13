/*
 * Forwards OK button clicks to ResetPasswordDialog.submit, which validates the fields before any
 * server call.
 */
package app.net.session;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener
implements ActionListener
{
  final ResetPasswordDialog dialog;

  OkListener(ResetPasswordDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    this.dialog.submit();
  }
}
