/*
 * Action listener for the floating panel's Configure Proxy button. Each press opens the proxy
 * settings dialog, with the license dialog passed to it.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class ConfigureProxyListener implements ActionListener {
    final FloatingLicensePanel panel;
    final LicenseDialog context;

    ConfigureProxyListener(FloatingLicensePanel panel, LicenseDialog context) {
        this.panel = panel;
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        ProxyConfigPanel.showProxyDialog(context);
    }

}
