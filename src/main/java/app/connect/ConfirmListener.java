package app.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the Confirm button by reading and applying the form's proxy settings, then closing the
 * dialog.
 */
class ConfirmListener implements ActionListener {

  final ProxySettingsPanel owner;

  ConfirmListener(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.readSettings(true);
    owner.closeDialog();
  }

}
