/*
 * Opens the proxy settings dialog through ProxyConfigPanel, passing it the floating license panel,
 * when the button fires.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureProxyListener implements ActionListener
{
  final FloatingLicensePanel panel;

  ConfigureProxyListener(FloatingLicensePanel dlg)
  {
    this.panel = dlg;
  }

  public void actionPerformed(ActionEvent e)
  {
    ProxyConfigPanel.showProxyDialog(this.panel);
  }
}
