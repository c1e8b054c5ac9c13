package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the reconnect dialog.
 */
class ReconnectOkListener implements ActionListener
{
  final ReconnectDialog dialog;

  ReconnectOkListener(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    dialog.onOk();
  }
}
