/*
 * Forwards any action event to the dialog's onOk handler, using the dialog passed in at
 * construction.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHideListener implements ActionListener
{
  final ReconnectDialog dialog;

  ActionHideListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.onOk();
  }
}
