/*
 * Closes the owning proxy settings dialog when the Cancel button is clicked, without reading the
 * form.
 */
package app.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

  final ProxySettingsPanel owner;

  CancelListener(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.closeDialog();
  }
}
