/*
 * Forwards any action event to the dialog's onCancel handler, using the dialog passed in at
 * construction.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionShowListener implements ActionListener
{
  final ReconnectDialog dialog;

  ActionShowListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.onCancel();
  }
}
