/*
 * Forwards the cancel button's action event to the login dialog's onCancel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener3 implements ActionListener
{
  final LoginDialog2 dialog;

  CancelListener3(LoginDialog2 dialog)
  {
    this.dialog = dialog;
  }


  public void actionPerformed(ActionEvent event)
  {
    dialog.onCancel();
  }
}
