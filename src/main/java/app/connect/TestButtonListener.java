/*
 * Starts a connection test on the owning panel when the test proxy button is clicked.
 */
package app.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestButtonListener implements ActionListener {

  final ProxySettingsPanel owner;

  TestButtonListener(ProxySettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.runTest();
  }

}
