/*
 * Forwards the OK button's action event to the login dialog's onOk.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener2 implements ActionListener
{
  final LoginDialog2 dialog;

  OkListener2(LoginDialog2 dialog)
  {
    this.dialog = dialog;
  }


  public void actionPerformed(ActionEvent event)
  {
    dialog.onOk();
  }
}
