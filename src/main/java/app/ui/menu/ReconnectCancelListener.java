package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the reconnect dialog.
 */
class ReconnectCancelListener implements ActionListener
{
  final ReconnectDialog dialog;

  ReconnectCancelListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.onCancel();
  }
}
