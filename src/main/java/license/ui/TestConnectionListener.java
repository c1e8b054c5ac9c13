/*
 * Runs the panel's connection test over every host row that has a protocol when the button fires.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestConnectionListener implements ActionListener
{
  final FloatingLicensePanel panel;

  TestConnectionListener(FloatingLicensePanel dlg)
  {
    this.panel = dlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.panel.testConnection();
  }
}
